package com.alrebex.rcommonlib.utils

import android.util.Log
import com.alrebex.Const

/**
 * The SDK's log: debug lines only while Const.DebugFlags.debug is on, errors always.
 */
object RXLogUtil {
    private const val TAG = "RXSDK"

    @JvmStatic
    fun d(msg: String?) {
        if (Const.DebugFlags.debug) Log.d(TAG, msg ?: "")
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg ?: "")
    }
}
