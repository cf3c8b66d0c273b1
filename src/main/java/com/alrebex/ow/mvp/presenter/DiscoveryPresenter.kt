/*
 * Declares the presenter operations for a discovery item list: loading and refreshing with an
 * UnActionTask, lifecycle hooks, exposure and no-impression reporting, and per-item click,
 * download, install, open, delete and jump actions.
 */
package com.alrebex.ow.mvp.presenter

import android.content.Context

import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.mvp.model.entity.DiscoveryItem

internal interface DiscoveryPresenter<VIEW> : BasePresenter2<VIEW> {

    fun reportNoImpression(noImpressionResult: Int)

    fun onItemClick(position: Int, discoveryItem: DiscoveryItem)

    fun jumpToDetail(context: Context, from: Int, posi: Int, item: DiscoveryItem)

    /**
     * The jump outcome is delivered as an Int through the jumpResult callback rather than as a
     * return value.
     */
    fun handleJump(
        context: Context, jumpType: Int, item: DiscoveryItem,
        position: Int, jumpResult: (Int) -> Unit
    )

    fun onItemExposure(discoveryItem: DiscoveryItem)

    fun loadData(listData: MutableList<DiscoveryItem>, unActionTask: UnActionTask)

    fun onItemDownload(position: Int, discoveryItem: DiscoveryItem)

    fun onResume(context: Context)

    fun onItemInstall(position: Int, discoveryItem: DiscoveryItem)

    fun onItemOpen(position: Int, discoveryItem: DiscoveryItem)

    fun onPause(context: Context)

    fun onItemDelete(position: Int, discoveryItem: DiscoveryItem)

    fun refresh()
}
