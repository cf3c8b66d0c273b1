/*
 * Appends to the shared chain list the discovery items whose packages ListUtils reports as not
 * installed, then passes control on.
 */
package com.alrebex.ow.mvp.model.impl.interceptor.discovery

import android.content.Context

import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.rest.InterceptorChain
import com.alrebex.ow.rest.Interceptor2
import com.alrebex.rcommonlib.utils.ListUtils

/**
 * 未安装应用过滤拦截器
 */
internal class UninstalledAppInterceptor(
    private val context: Context,
    private val originalData: List<DiscoveryItem>
) : Interceptor2 {
    override fun intercept(chain: InterceptorChain) {
        val packageNames: MutableList<String> = ArrayList()
        for (bean in originalData) {
            packageNames.add(bean.packageName)
        }
        val unInstalledApps = ListUtils.getUnInstalled(context, packageNames)
        if (unInstalledApps.isNotEmpty()) {
            unInstalledApps.forEach {
                // Only the first item in originalData with that package name is added; the chain
                // must be a DiscoveryFilterChain, as the cast below requires.
                val item = originalData.filter { item ->
                    item.packageName == it
                }.firstOrNull()
                if (item != null) {
                    (chain as DiscoveryFilterChain).dataList.add(item)
                }
            }
        }
        // proceed runs even when nothing was added, so later interceptors still run.
        chain.proceed()
    }
}
