package com.alrebex.ow.utils

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

/** Whether the user let this app read app usage (Settings > Usage access), which the tasks need. */
object DeviceCheckHelper {

    @JvmStatic
    fun hasUsageStatsPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager ?: return false
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    @JvmStatic
    fun hasUsagePermission(context: Context): Boolean = hasUsageStatsPermission(context)

    @JvmStatic
    fun check(context: Context): Boolean = hasUsageStatsPermission(context)
}
