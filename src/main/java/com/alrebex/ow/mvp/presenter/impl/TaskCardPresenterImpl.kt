/*
 * Reports a completed-tab task card impression whenever its view calls onItemAction, tagged with
 * the config's unit and resource ids and the card's task details; the weakly held view is not used
 * here.
 */
package com.alrebex.ow.mvp.presenter.impl

import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.ow.mvp.presenter.OnGoingItemPresenter
import com.alrebex.ow.mvp.view.CompletedListView
import com.alrebex.ow.track.EventTracker
import java.lang.ref.WeakReference

class TaskCardPresenterImpl(pView: CompletedListView, mOWConfig: OWConfig) : OnGoingItemPresenter {

    private val viewRef: WeakReference<CompletedListView> = WeakReference(pView)
    private val config: OWConfig = mOWConfig


    override fun onItemAction(position: Int, onGoingBean: OngoingOffer) {
        val unitId = config.unitIdValue
        val resourceId = config.resourceIdValue
        // card_id is 1-based, so position 0 is sent as card_id 1.
        val eventsWith = mapOf(
            "task_id" to onGoingBean.taskId,
            "offer_id" to onGoingBean.offerId,
            "card_id" to position + 1,
            "tasktype" to onGoingBean.taskType
        )
        EventTracker.trackEvent("ow_cp_task_impression", unitId, resourceId, eventsWith)
    }
}
