package com.alrebex

import com.alrebex.rcommonlib.nohttp.rest.SyncRequestExecutor
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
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
        // The ad units' states are kept for the process: a unit that an earlier test's screen loaded (the Rewards list's
        // 36 and 541) stays "requesting" once that test ended with the load's answer still queued on its main looper.
        @Suppress("UNCHECKED_CAST")
        (com.alrebex.core.BaseAdUnit::class.java.getDeclaredField("stateByUnit").apply { isAccessible = true }.get(null) as MutableMap<String, Int>)
            .entries.forEach { it.setValue(0) }
        // and the offerwall icon that the Rewards list's unit 541 cached from the back-end stand-in
        com.alrebex.cache.database.repository.OWNativeIconRepository.deleteNativeIcon("541")
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(SyncRequestExecutor.SERVER_PROPERTY)
    }
}

/** Runs the main looper until [done] holds or 10 s pass. */
internal fun waitFor(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}

/** Runs init and the main looper until the listener is told; returns the error or "success". */
internal fun initAndWait(appId: String): Any? {
    var result: Any? = null
    RXSDK.init(appId, object : RXSDK.RXSDKInitListener {
        override fun onSDKInitFailure(error: RXError) {
            result = error
        }

        override fun onSDKInitSuccess() {
            result = "success"
        }
    })
    waitFor { result != null }
    return result
}
