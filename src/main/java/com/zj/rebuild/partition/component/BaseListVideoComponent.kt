package com.zj.rebuild.partition.component

import com.zj.provider.service.partition.beans.ComponentContentInfo

/**
 * The video lists that components loaded, by component id; a component's hard destroy drops its own.
 */
object BaseListVideoComponent {
    val cachedData = HashMap<Int, List<ComponentContentInfo?>>()
}
