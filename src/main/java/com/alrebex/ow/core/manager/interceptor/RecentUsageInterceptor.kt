/*
 * Removes from the chain's shared package list every package that had a usage event in the last
 * ten minutes, then hands control on, and every path calls proceed exactly once. Filtering runs
 * only on Android Q and above, with usage-access permission and a UsageStatsManager. Otherwise, or
 * when the list is empty, the list is left as it is.
 */
package com.alrebex.ow.core.manager.interceptor

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import com.alrebex.AppLifecycleManager
import com.alrebex.ow.rest.Interceptor2
import com.alrebex.ow.rest.InterceptorChain
import com.alrebex.ow.utils.DeviceCheckHelper

/**
 * 移除最近10分钟内有使用记录的包名
 */
class RecentUsageInterceptor : Interceptor2 {

    private fun getUsageStatsManager(): UsageStatsManager? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return AppLifecycleManager.getInstance().context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
        }
        return null
    }

    override fun intercept(chain: InterceptorChain) {
        // The cast throws unless the chain is a PackageFilterChain.
        val filterChain = (chain as PackageFilterChain)
        val packageArray = filterChain.filterDataResult
        val usageStatsManager = getUsageStatsManager()

        // 获取当前时间，只统计10分钟内的UsageEvent
        val endTime = System.currentTimeMillis()
        // 10 * 60 * 1000 = 600,000 ms, so an endTime of 1,000,000 gives a window from 400,000 to
        // 1,000,000.
        val beginTime = endTime - 10 * 60 * 1000
        val allUsedPackage = mutableListOf<String>()
        
        // 如果没有要检查的包名列表，直接继续执行链
        if (packageArray.isEmpty()) {
            chain.proceed()
            return
        }
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val context = AppLifecycleManager.getInstance().context
            if (!DeviceCheckHelper.hasUsageStatsPermission(context) || usageStatsManager == null) {
                chain.proceed()
                return
            }
            val events = usageStatsManager.queryEvents(beginTime, endTime)
            val usageEvent = UsageEvents.Event()
            while (events.hasNextEvent()) {
                events.getNextEvent(usageEvent)
                if (!allUsedPackage.contains(usageEvent.packageName)) {
                    val list = packageArray.filter {
                        it == usageEvent.packageName
                    }
                    // Names absent from the list are remembered so their later events skip the
                    // scan. A matched name is removed from the list, so its next event finds
                    // nothing and the name is remembered then.
                    if (list.isEmpty()) allUsedPackage.add(usageEvent.packageName)
                    filterChain.filterDataResult.removeAll(list)
                }
            }
        }
        chain.proceed()
    }
}
