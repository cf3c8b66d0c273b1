package com.zj.rebuild.partition.base

import android.content.Context
import com.zj.rebuild.partition.component.ClapHouseComponent
import com.zj.rebuild.partition.component.RankingVideoComponent
import com.zj.rebuild.partition.component.SubscriptionComponent

/**
 * Makes the component that shows a [com.zj.provider.service.partition.beans.ComponentInfo] by its
 * componentType. The discover page's own rows use negative types.
 */
object ComponentDelegate {
    const val TYPE_SUBSCRIPTION = -99999
    const val TYPE_CLAP_HOUSE = -99998
    const val TYPE_RANKING = 1

    /** An endless list that fills the rest of the page; a page shows one at most, at its end. */
    fun isInfinityComponent(type: Int): Boolean = false

    fun create(context: Context, type: Int): BaseComponent<*>? = when (type) {
        TYPE_SUBSCRIPTION -> SubscriptionComponent(context, type)
        TYPE_CLAP_HOUSE -> ClapHouseComponent(context, type)
        TYPE_RANKING -> RankingVideoComponent(context, type)
        else -> null
    }
}
