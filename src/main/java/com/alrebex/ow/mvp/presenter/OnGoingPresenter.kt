/*
 * Declares the presenter contract for the ongoing offers list bound to OnGoingListView. It covers
 * opening an offer's app by package name and tracking impressions and clicks for offers, time
 * buttons and the time dialog.
 */
package com.alrebex.ow.mvp.presenter

import android.content.Context

import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.ow.mvp.view.OnGoingListView
import com.alrebex.ow.mvp.view.fragment.adapter.OnGoingAdapter

internal interface OnGoingPresenter : BasePresenter2<OnGoingListView> {
    fun openApp(context: Context, packageName: String, pos: Int, item: OngoingOffer)
    fun trackImpression(onGoingBean: OngoingOffer, position: Int)
    fun trackButtonClick(onGoingBean: OngoingOffer, position: Int, type: OnGoingAdapter.ItemAction)
    fun trackTimeConfirmClick(onGoingBean: OngoingOffer, position: Int)
    fun trackTimeButtonClick(onGoingBean: OngoingOffer, position: Int)
    fun trackTimeDialogImpression(onGoingBean: OngoingOffer, position: Int)
    fun trackTimeButtonImpression(onGoingBean: OngoingOffer, position: Int)
}
