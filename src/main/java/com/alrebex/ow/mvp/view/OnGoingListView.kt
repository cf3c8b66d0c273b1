/*
 * Callbacks an ongoing-offer list screen receives for loading, empty and loaded states, plus
 * time-limit and risk-limit prompts.
 */
package com.alrebex.ow.mvp.view

import com.alrebex.ow.mvp.model.entity.OngoingOffer

interface OnGoingListView {

    fun onNoData()

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun onOnGoingListLoaded(pList: List<OngoingOffer>)

    fun showTimeLimitDialog(position: Int, item: OngoingOffer)

    fun showRiskLimitContent()
}
