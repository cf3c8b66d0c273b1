/*
 * Presenter contract bound to CompletedListView, with one action handler for an OngoingOffer at a
 * position.
 */
package com.alrebex.ow.mvp.presenter

import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.ow.mvp.view.CompletedListView

interface OnGoingItemPresenter : BasePresenter2<CompletedListView> {
    fun onItemAction(position: Int, onGoingBean: OngoingOffer)
}
