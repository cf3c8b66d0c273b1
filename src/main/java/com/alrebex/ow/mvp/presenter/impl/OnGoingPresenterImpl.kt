/*
 * Handles the actions of an ongoing-offer list and reports them as analytics events. openApp
 * checks the offer's risk limit and then its play-time limit, and asks the view to show the
 * matching notice when either one blocks. Otherwise it launches the target app or opens its store
 * page. The track methods read the unit and resource ids from the shared config and send named
 * events carrying the offer's task id, offer id, status and a one-based card number.
 * trackButtonClick sends nothing for COLLAPSE, and trackImpression can add a time-button event.
 */
package com.alrebex.ow.mvp.presenter.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alrebex.ow.core.manager.PlayTimeManager
import com.alrebex.ow.core.manager.RiskStateManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.ow.mvp.presenter.OnGoingPresenter
import com.alrebex.ow.mvp.view.OnGoingListView
import com.alrebex.ow.mvp.view.fragment.adapter.OnGoingAdapter
import com.alrebex.ow.track.EventTracker
import java.lang.ref.WeakReference

class OnGoingPresenterImpl constructor(
    pView: OnGoingListView,
    pOWConfig: OWConfig
) : OnGoingPresenter {

    private val config: OWConfig = pOWConfig

    /**
     * Held weakly so the presenter does not keep the view alive; each view call goes through
     * get()?. and is dropped once the view has been collected.
     */
    private var viewRef: WeakReference<OnGoingListView> = WeakReference(pView)

    override fun openApp(context: Context, packageName: String, pos: Int, item: OngoingOffer) {
        // The risk limit is checked before the play-time limit, so a limited offer shows only the
        // risk notice even when time is also used up.
        if (RiskStateManager.isOfferLimited(item.offerId, item.offerType)) {
            viewRef.get()?.showRiskLimitContent()
            return
        }
        
        // Check PlayTime limit
        if (item.taskType == 1 && !PlayTimeManager.hasAvailableTime()) {
            viewRef.get()?.showTimeLimitDialog(pos, item)
            return
        }

        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        // run yields the result of startActivity, which is Unit, so usePlayStore is non-null
        // whenever a launch intent exists. It is null only when the package has no launcher
        // activity, for example when it is not installed. An exception thrown by this start is not
        // caught.
        val usePlayStore = launchIntent?.run {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }

        if (usePlayStore == null) {
            try {
                // Targets the Play Store app by its package; if starting it throws any exception,
                // the catch below retries with a web URL.
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                ).run {
                    `package` = "com.android.vending"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(this)
                }
            } catch (e: Exception) {
                // Same flags as above but no package, so a browser can open it; an exception from
                // this start is not caught and reaches the caller.
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                ).run {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(this)
                }
            }
        }
    }


    override fun trackImpression(onGoingBean: OngoingOffer,position: Int) {
        val mUnitId = config.unitIdValue
        val mResourceId = config.resourceIdValue
        // card_id is the position plus one, so the first row (position 0) is reported as card 1;
        // every event in this class numbers cards the same way.
        EventTracker.trackEvent(
            "ow_og_task_impression", mUnitId,
            mResourceId, mutableMapOf(
                "task_id" to onGoingBean.taskId,
                "offer_id" to onGoingBean.offerId,
                "card_id" to position+1,
                "task_status" to onGoingBean.offerStatus,
                "tasktype" to onGoingBean.taskType
            )
        )
        // A card whose available time is up also gets a time-button impression, so one call can
        // send two events.
        if (onGoingBean.isAvailableTimeUp){
            trackTimeButtonImpression(onGoingBean,position)
        }
    }

    override fun trackTimeConfirmClick(onGoingBean: OngoingOffer, position: Int) {
        val mUnitId = config.unitIdValue
        val mResourceId = config.resourceIdValue
        // limittime_type is 1 for the total-time popup events (this one and the popup impression)
        // and 2 for the per-task time button click and impression.
        EventTracker.trackEvent(
            "ow_og_total_time_ppwindow_confirm_click", mUnitId,
            mResourceId, mutableMapOf(
                "task_id" to onGoingBean.taskId,
                "offer_id" to onGoingBean.offerId,
                "card_id" to position+1,
                "task_status" to onGoingBean.offerStatus,
                "limittime_type" to 1
            )
        )
    }

    override fun trackTimeButtonClick(onGoingBean: OngoingOffer, position: Int) {
        val mUnitId = config.unitIdValue
        val mResourceId = config.resourceIdValue
        EventTracker.trackEvent(
            "ow_og_task_time_buttone_click", mUnitId,
            mResourceId, mutableMapOf(
                "task_id" to onGoingBean.taskId,
                "offer_id" to onGoingBean.offerId,
                "card_id" to position+1,
                "task_status" to onGoingBean.offerStatus,
                "limittime_type" to 2
            )
        )
    }

    override fun trackTimeDialogImpression(onGoingBean: OngoingOffer, position: Int) {
        val mUnitId = config.unitIdValue
        val mResourceId = config.resourceIdValue
        EventTracker.trackEvent(
            "ow_og_total_time_ppwindow_impression", mUnitId,
            mResourceId, mutableMapOf(
                "task_id" to onGoingBean.taskId,
                "offer_id" to onGoingBean.offerId,
                "card_id" to position+1,
                "task_status" to onGoingBean.offerStatus,
                "limittime_type" to 1
            )
        )
    }

    override fun trackButtonClick(onGoingBean: OngoingOffer, position: Int, type: OnGoingAdapter.ItemAction) {
        // The action picks the event name, and COLLAPSE returns before anything is sent.
        val tag = when(type) {
            OnGoingAdapter.ItemAction.SMALL_BUTTON -> {
                "ow_og_task_botton_click"
            }
            OnGoingAdapter.ItemAction.BIG_BUTTON -> {
                "ow_og_task_dt_botton_click"
            }
            OnGoingAdapter.ItemAction.EXPAND -> {
                "ow_og_task_dt_impression"
            }
            OnGoingAdapter.ItemAction.COLLAPSE -> {
                return
            }
        }
        val mUnitId = config.unitIdValue
        val mResourceId = config.resourceIdValue
        // Here limittime_type reflects the global play-time state at the moment of the click: 0
        // while time remains, 1 once it is used up.
        EventTracker.trackEvent(
            tag, mUnitId,
            mResourceId, mutableMapOf(
                "task_id" to onGoingBean.taskId,
                "offer_id" to onGoingBean.offerId,
                "card_id" to position+1,
                "task_status" to onGoingBean.offerStatus,
                "limittime_type" to if (PlayTimeManager.hasAvailableTime()) 0 else 1,
                "tasktype" to onGoingBean.taskType
            )
        )
    }


    override fun trackTimeButtonImpression(onGoingBean: OngoingOffer, position: Int) {
        val mUnitId = config.unitIdValue
        val mResourceId = config.resourceIdValue
        EventTracker.trackEvent(
            "ow_og_task_time_button_impression", mUnitId,
            mResourceId, mutableMapOf(
                "task_id" to onGoingBean.taskId,
                "offer_id" to onGoingBean.offerId,
                "card_id" to position+1,
                "task_status" to onGoingBean.offerStatus,
                "limittime_type" to 2
            )
        )
    }
}
