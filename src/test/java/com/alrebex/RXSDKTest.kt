package com.alrebex

import com.alrebex.rcommonlib.nohttp.rest.SyncRequestExecutor
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class RXSDKTest {

    private var server: HttpServer? = null

    @After
    fun tearDown() {
        server?.stop(0)
        System.clearProperty(SyncRequestExecutor.SERVER_PROPERTY)
    }

    @Test
    fun `RXSDK starts and reports success or failure to its listener`() {
        // No server on the port: the listener hears of the failure and the SDK stays off.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(SyncRequestExecutor.SERVER_PROPERTY, "http://127.0.0.1:$closedPort")
        assertTrue(initAndWait("app-1") is RXError)
        assertFalse(RXSDK.isInitialized())

        val bodies = mutableListOf<String>()
        var answer = """{"status":1006,"msg":"app id"}"""
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/ad/v1") { exchange ->
                bodies += exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                val bytes = answer.toByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        System.setProperty(SyncRequestExecutor.SERVER_PROPERTY, "http://127.0.0.1:${server!!.address.port}")

        assertEquals(RXError.APP_ID_NOT_MATCH, initAndWait("app-2"))
        assertFalse(RXSDK.isInitialized())

        answer = """{"status":1}"""
        assertEquals("success", initAndWait("app-3"))
        assertTrue(RXSDK.isInitialized())
        assertEquals("app-3", RXSDK.getAppID())
        assertTrue(bodies.last().contains("appid=app-3"))
    }
}
