/*
 * Reports player failures to a listener as one of these integer codes.
 */
package com.cc.live.event

interface ErrorCallback {
    fun onError(err: Int)

    companion object {
        const val ERR_FAILED = 1
        const val ERR_STREAMING_FAILED = 2
        const val ERR_CLIENT_IS_BANNED_BY_SERVER = 4
    }
}
