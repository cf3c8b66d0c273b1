/*
 * Drops from the shared chain list every discovery item whose package appears in the recent usage
 * records stored by FilterUsageStatsRepository, then passes control on. On Android below Q,
 * without usage permission, or with an empty list, it proceeds without changes.
 */
package com.alrebex.ow.mvp.model.impl.interceptor.discovery

import android.content.Context
import android.os.Build

import com.alrebex.ow.core.cache.repository.FilterUsageStatsRepository
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.rest.InterceptorChain
import com.alrebex.ow.rest.Interceptor2
import com.alrebex.ow.utils.DeviceCheckHelper

/**
 * Discovery过滤 -- 使用记录
 */
internal class UsageStatsFilterInterceptor(private val context: Context) : Interceptor2 {
    override fun intercept(chain: InterceptorChain) {
        val innerChain = chain as DiscoveryFilterChain
        val originalData = innerChain.dataList
        fun isVerifySuccess(): Boolean {
            if (originalData.isEmpty()) return false
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
            if (!DeviceCheckHelper.hasUsagePermission(context)) return false
            return true
        }
        if (!isVerifySuccess()) {
            chain.proceed()
            return
        }
        // 获取最近使用应用
        val recentApps = FilterUsageStatsRepository.getRecentUsageStats()
        if (recentApps.isNotEmpty()) {
            // Builds a new list holding only items with no recent record; for example, 5 items of
            // which 2 have recorded packages leave 3.
            val surplusList = originalData.filter lit@{
                val usageItem = recentApps.firstOrNull { record ->
                    it.packageName == record.packageName
                }
                if (usageItem != null) return@lit false
                return@lit true
            } as MutableList<DiscoveryItem>
            // Equal sizes mean nothing was filtered, so the list is left as it is. surplusList is
            // a separate list, so clearing dataList first does not empty it.
            if (surplusList.size != innerChain.dataList.size) {
                innerChain.dataList.clear()
                innerChain.dataList.addAll(surplusList)
            }
        }
        chain.proceed()
    }
}
