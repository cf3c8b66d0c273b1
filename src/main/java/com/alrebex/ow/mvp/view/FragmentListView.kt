/*
 * Callbacks for a screen holding ongoing and completed offer lists: loading, per-list empty states
 * and results, and a finished-event reward notice.
 */
package com.alrebex.ow.mvp.view

import com.alrebex.ow.mvp.model.entity.OngoingOffer

interface FragmentListView {

    fun dismissLoadingDialog()
    fun showLoadingDialog()

    fun showOnGoingFragmentNoData()
    fun showCompletedFragmentNoData()

    fun showEventFinishedNotification(pBean: OngoingOffer, pRewardValue: Int)

    fun showOnGoingFragmentList(pResultList: List<OngoingOffer>)
    fun showCompletedFragmentList(pResultList: List<OngoingOffer>)

}
