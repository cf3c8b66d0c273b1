package com.cc.live.utils

import android.util.Log

/** The live SDK's log, under one tag. */
object LSDKLog {
    private const val TAG = "CCLive"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
