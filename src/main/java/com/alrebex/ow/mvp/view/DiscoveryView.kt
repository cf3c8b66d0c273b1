/*
 * Contract that a discovery offer screen implements for setting and paging offer lists, loading
 * and empty states, a window-level mask, task detail popups and play-now handling.
 */
package com.alrebex.ow.mvp.view

import android.content.Context
import com.alrebex.ow.mvp.model.entity.DiscoveryItem

interface DiscoveryView {

    /**
     * Values for the from argument; the detail dialog passes FROM_DETAIL_PLAYNOW to jumpToDetail.
     */
    companion object{
        const val FROM_ITEM_PLAYNOW = 1
        const val FROM_DETAIL_PLAYNOW = 2
    }

    fun addMoreOfferList(list: List<DiscoveryItem>)

    //加载周围加上window级别的
    fun addMaskView()
    fun removeMaskView()

    fun setOfferList(list: List<DiscoveryItem>)

    //显示任务详情弹窗
    fun showTaskDetail(position:Int, discoveryItem: DiscoveryItem)

    fun showLoading()
    fun hideLoading()

    fun handlePlayNow(from:Int, posi:Int, item: DiscoveryItem)

    fun showTimeLimitDialog(context: Context, from:Int, posi:Int, item: DiscoveryItem)

    fun noData()

    fun noMoreData()

    fun noNeedRefresh()
}
