/*
 * Callbacks a completed-offer list screen receives for loading, empty results and loaded offers.
 */
package com.alrebex.ow.mvp.view

import com.alrebex.ow.mvp.model.entity.OngoingOffer

interface CompletedListView {

    fun onNoData()

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun onCompletedListLoaded(pList: List<OngoingOffer>)
}
