package com.zj.ccIm.core

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zj.ccIm.CcIM
import com.zj.ccIm.error.ConnectionError
import com.zj.im.chat.enums.ConnectionState
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Writer
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.charset.StandardCharsets

/**
 * The link to the chat server: one JSON object a line each way. The client signs in
 * ({"op":"auth"}), joins the groups of its rooms ({"op":"join"}) and sends messages
 * ({"op":"send","req":...}); the server hands every message of a joined group to its members
 * ({"op":"message","msg":...}), the sender's own copy included.
 */
internal class ImConnection(
    private val config: ImConfigIn,
    private val onMessage: (JsonObject) -> Unit,
    private val onState: (ConnectionState) -> Unit
) {
    private var socket: Socket? = null
    private var writer: Writer? = null
    private val joined = mutableSetOf<Long>()

    val isConnected: Boolean get() = socket?.isConnected == true && socket?.isClosed == false

    /** Connects and signs in when not connected; false when the server can't be reached. */
    @Synchronized
    fun ensureConnected(): Boolean {
        if (isConnected) return true
        onState(ConnectionState.CONNECTING)
        return try {
            val (host, port) = config.grpcAddress
            val s = Socket()
            s.connect(InetSocketAddress(host, port ?: 0), config.heatBeatsTimeOut.toInt())
            socket = s
            writer = OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8)
            write(JsonObject().apply {
                addProperty("op", "auth")
                addProperty("userId", config.userId)
                addProperty("userName", config.userName)
                addProperty("avatar", config.userAvatar)
                addProperty("token", config.token)
            })
            joined.toList().forEach { write(joinOf(it)) }
            Thread({ read(s) }, "im-reader").apply { isDaemon = true }.start()
            onState(ConnectionState.CONNECTED)
            true
        } catch (e: Exception) {
            close()
            onState(ConnectionState.ERROR(e.message))
            CcIM.postError(ConnectionError("the chat server can't be reached: ${e.message}"))
            false
        }
    }

    @Synchronized
    fun join(groupId: Long): Boolean {
        joined.add(groupId)
        return ensureConnected() && send(joinOf(groupId))
    }

    @Synchronized
    fun send(json: JsonObject): Boolean = try {
        write(json)
        true
    } catch (e: Exception) {
        close()
        onState(ConnectionState.ERROR(e.message))
        false
    }

    @Synchronized
    fun close() {
        runCatching { socket?.close() }
        socket = null
        writer = null
    }

    private fun joinOf(groupId: Long) = JsonObject().apply {
        addProperty("op", "join")
        addProperty("groupId", groupId)
    }

    private fun write(json: JsonObject) {
        val w = writer ?: throw IllegalStateException("not connected")
        w.write(json.toString() + "\n")
        w.flush()
    }

    private fun read(s: Socket) {
        try {
            BufferedReader(InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).use { r ->
                while (true) {
                    val line = r.readLine() ?: break
                    if (line.isNotBlank()) onMessage(JsonParser.parseString(line).asJsonObject)
                }
            }
        } catch (e: Exception) {
            if (socket === s) CcIM.postError(e)
        }
        if (socket === s) {
            close()
            onState(ConnectionState.ERROR("closed by the server"))
        }
    }
}
