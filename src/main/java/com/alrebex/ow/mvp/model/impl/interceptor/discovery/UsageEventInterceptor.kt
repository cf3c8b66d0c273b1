/*
 * Reads the last day of system usage events. For each event whose package matches an item in the
 * shared chain list, it builds a FilterUsageStats record from that item and removes the item from
 * the list. The records are saved through FilterUsageStatsRepository before the chain proceeds.
 * When the checks fail, the list is passed on unchanged.
 */
package com.alrebex.ow.mvp.model.impl.interceptor.discovery

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build

import com.alrebex.AppLifecycleManager
import com.alrebex.ow.core.bean.FilterUsageStats
import com.alrebex.ow.core.cache.repository.FilterUsageStatsRepository
import com.alrebex.ow.rest.InterceptorChain
import com.alrebex.ow.rest.Interceptor2
import com.alrebex.ow.utils.DeviceCheckHelper

/**
 * UsageEvent缓存
 */
internal class UsageEventInterceptor(private val context: Context) : Interceptor2 {
    override fun intercept(chain: InterceptorChain) {
        val innerChain = chain as DiscoveryFilterChain
        val originalData = innerChain.dataList
        // 检查是否可以执行
        val usageStatsManager = getUsageStatsManager()
        // Work is skipped for an empty list, Android below Q, missing usage permission or no
        // UsageStatsManager; the !! on the manager below relies on this null check.
        fun isVerifySuccess(): Boolean {
            if (originalData.isEmpty()) return false
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
            if (!DeviceCheckHelper.hasUsagePermission(context)) return false
            if (usageStatsManager == null) return false
            return true
        }
        if (!isVerifySuccess()) {
            chain.proceed()
            return
        }
        val time = System.currentTimeMillis()
        val recentApps = mutableMapOf<String, FilterUsageStats>()
        // 已删除集合
        val removedList = mutableListOf<String>()
        // The window covers 24 hours before now: 1000 * 60 * 60 * 24 = 86,400,000 ms.
        val usageEvents = usageStatsManager!!.queryEvents(time - 1000 * 60 * 60 * 24, time)
        // One Event object is reused, and getNextEvent overwrites its fields on each loop.
        val usageEvent = UsageEvents.Event()
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(usageEvent)
            // removedList caches package names with no matching item, so later events for them
            // skip the filter scan. originalData is the same list as dataList, so after a
            // package's item is removed below, its later events find nothing and land in
            // removedList too.
            if (!removedList.contains(usageEvent.packageName)) {
                val filteredList = originalData.filter {
                    it.packageName == usageEvent.packageName
                }
                if (filteredList.isNotEmpty()) {
                    val item = filteredList[0]
                    // The record is created only on the first matching event for a package, and
                    // its usageTime is then set to that event's timestamp.
                    if (!recentApps.containsKey(usageEvent.packageName))
                        recentApps[usageEvent.packageName] =
                            FilterUsageStats().apply { parseFromDiscovery(item, usageEvent.timeStamp) }
                    recentApps[usageEvent.packageName]!!.usageTime = usageEvent.timeStamp
                } else {
                    removedList.add(usageEvent.packageName)
                }
                // Removing matched items means the next interceptor sees only items whose package
                // had no event in the window.
                innerChain.dataList.removeAll(filteredList)
            }
        }
        for ((_, u) in recentApps) {
            FilterUsageStatsRepository.saveUsageStats(u)
        }
        chain.proceed()
    }

    /**
     * Uses the application context from AppLifecycleManager rather than the constructor's context.
     * Returns null below API 22 (LOLLIPOP_MR1) or when the usage stats service is absent.
     */
    private fun getUsageStatsManager(): UsageStatsManager? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val systemService = AppLifecycleManager.getInstance().context.getSystemService("usagestats")
            if (systemService != null) {
                return systemService as UsageStatsManager
            }
        }
        return null
    }
}
