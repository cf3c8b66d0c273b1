package com.alrebex

import com.alrebex.rcommonlib.nohttp.rest.SyncRequestExecutor
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** The ad SDK's tests' local ad server: notes each path asked in [requests], answers it with [answer], and points the SDK at itself until [stop]. */
internal class AdServer(requests: MutableList<String>, answer: (String) -> String) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += path
            val body = answer(path).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    init {
        System.setProperty(SyncRequestExecutor.SERVER_PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(SyncRequestExecutor.SERVER_PROPERTY)
    }
}
