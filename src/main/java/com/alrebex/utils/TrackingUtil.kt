package com.alrebex.utils

import android.text.TextUtils
import com.alrebex.rcommonlib.nohttp.rest.StringRequest
import com.alrebex.rcommonlib.nohttp.rest.SyncRequestExecutor
import com.alrebex.rcommonlib.tools.ThreadUtils
import com.alrebex.rcommonlib.utils.RXLogUtil

/**
 * Fires an ad's tracking URLs (impression, click notice): a GET in the background whose answer is
 * not read.
 */
object TrackingUtil {

    @JvmStatic
    val instance: TrackingUtil
        get() = this

    @JvmStatic
    fun track(url: String?) {
        if (TextUtils.isEmpty(url)) return
        ThreadUtils.execute {
            val response = SyncRequestExecutor.execute(StringRequest(url))
            if (!response.isSucceed) RXLogUtil.d("tracking $url failed: ${response.exception?.message}")
        }
    }

    @JvmStatic
    fun report(url: String?) = track(url)
}
