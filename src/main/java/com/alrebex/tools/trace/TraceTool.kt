/*
 * Wraps RXTrace setup and custom-data calls, catching any Throwable so that a missing or failing
 * trace library only logs an error instead of crashing the host app.
 */
package com.alrebex.tools.trace

import android.app.Application
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.trace.RXTrace
import com.alrebex.trace.config.CoreConfigurationBuilder

object TraceTool {

    /**
     *  初 始 化 RXTrace
     */
    fun init(context: Application) {
        try {
            // Registers TraceBuriedSenderFactory so that crash reports are delivered through
            // TraceBuriedSender.
            RXTrace.init(context, CoreConfigurationBuilder().enable(true).addReportSender { TraceBuriedSender.TraceBuriedSenderFactory::class.java }.build())
        } catch (e: Throwable) {
            RXLogUtil.e("TraceTool#init RXTrace library of this ad type is missing")
        }
    }

    fun setCustomData(key: String, value: String) {
        try {
            RXTrace.setCustomData(key, value)
        } catch (e: Throwable) {
            RXLogUtil.e("TraceTool#setCustomData RXTrace library of this ad type is missing")
        }
    }
}
