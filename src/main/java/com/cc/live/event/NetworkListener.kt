/*
 * Receives connection status codes and send/receive quality scores; the controller forwards engine
 * values unchanged, on the main thread.
 */
package com.cc.live.event

interface NetworkListener {
    fun onNetworkStatusChange(status: Int)
    fun onNetworkQuality(txQuality: Int, rxQuality: Int)

    companion object {
        const val CONNECTION_STATE_DISCONNECTED = 1
        const val CONNECTION_STATE_CONNECTING = 2
        const val CONNECTION_STATE_CONNECTED = 3
        const val CONNECTION_STATE_RECONNECTING = 4
        const val CONNECTION_STATE_FAILED = 5
    }
}
