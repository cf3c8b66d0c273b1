/*
 * Turns a component list into adapter contents. Components are split by whether ComponentDelegate
 * marks their type as infinite-scrolling. The list shown is all other components in their original
 * order, followed by at most one infinite component. inflate replaces the adapter contents
 * outright. inflateByDiscovery keeps or creates a leading item of type -99999 and rebuilds only
 * the items after it.
 */
package com.zj.rebuild.partition.data

import com.zj.provider.service.partition.beans.ComponentInfo
import com.zj.rebuild.partition.base.ComponentDelegate
import com.zj.rebuild.partition.widget.NestRecyclerAdapter

object NestComponentInflater {

    /**
     * 普通组件 + 第一个无限滚动组件
     */
    fun inflate(adapter: NestRecyclerAdapter?, data: List<ComponentInfo>) {
        // A null item falls back to type -1. For example, [A, X(infinite), B, Y(infinite)] becomes
        // [A, B, X], so Y is dropped.
        val group = data.groupBy { ComponentDelegate.isInfinityComponent(it?.componentType ?: -1) }
        val normal = (group[false]?.toMutableList()) ?: mutableListOf<ComponentInfo>()
        group[true]?.firstOrNull()?.let { normal.add(it) }
        adapter?.change(normal)
    }

    /**
     * 发现页展示方法：Header + 普通组件 + 可能的无限滚动组件
     * 已有 Header 时会先移除旧的非 header 项，再添加新的普通组件
     */
    fun inflateByDiscovery(adapter: NestRecyclerAdapter?, data: List<ComponentInfo>) {
        val group = data.groupBy { ComponentDelegate.isInfinityComponent(it?.componentType ?: -1) }

        // 取现有的 Header/Footer（如果第一次没有就临时创建）
        val headerInfo = adapter?.data?.firstOrNull { it.componentType == -99999 }
        val footerInfo = adapter?.data?.firstOrNull { it.componentType == -99998 }

        val header = headerInfo ?: ComponentInfo().apply { componentType = -99999 }
        val footer = footerInfo ?: ComponentInfo().let { it.componentType = -99998 }

        // 整理普通组件 + 可能的无限滚动组件
        val normal = (group[false]?.toMutableList()) ?: mutableListOf<ComponentInfo>()
        group[true]?.firstOrNull()?.let { normal.add(it) }

        if (headerInfo == null) {
            // 第一次加载：直接组装 Header + 普通组件
            adapter?.change(listOf(header) + normal)
        } else {
            // 非第一次：移除旧的非 header 项，再添加新的普通组件
            val old = adapter?.data?.filter { it.componentType != -99999 }
            // Removing each non-header item before the add keeps the existing header first.
            old?.forEach { adapter?.remove(it) }
            adapter?.add(normal)
        }
    }
}
