/*
 * Presenter contract for a usage list bound to FragmentListView, covering loading, reordering by
 * index, adding and removing items, and start and stop hooks.
 */
package com.alrebex.ow.mvp.presenter

import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.mvp.view.FragmentListView

interface UsagePresenter : BasePresenter2<FragmentListView> {

    fun loadUsage()
    fun onItemMove(oldIndex: Int, newIndex: Int)
    fun onUsageAdded(usageBean: UsageBean)
    fun onUsageRemoved(usageBean: UsageBean)
    fun onItemRemove(index: Int)
    fun onStart()
    fun onStop()

}
