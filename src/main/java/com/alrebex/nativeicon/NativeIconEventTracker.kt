/*
 * Turns each outcome of a native icon ad into an EventAgent event: show, jump, close, refresh and
 * reward. Every event carries the held offer's unit and offer ids, the requestId fixed at
 * construction and the unit's request count. Most handlers then forward to the host listener when
 * one is set, and game callbacks only forward. A show success or failure also deletes the stored
 * icon. setOfferNativeIcon must run before trackClick, and a different offer re-arms the one-time
 * notice tracking.
 */
package com.alrebex.nativeicon

import android.util.Log
import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferNativeIcon
import com.alrebex.cache.database.repository.NativeIconRepository
import com.alrebex.cache.database.repository.OfferResourceRepository
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.click2.bean.ClickableBean
import com.alrebex.click2.listener.ClickJumpCallback
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXGameListener
import com.alrebex.out.nativeicon.RXNativeIconEventListener
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.eventagent.EventAgent
import com.alrebex.utils.TrackingUtil
import org.json.JSONArray
import org.json.JSONException

internal class NativeIconEventTracker(
    private val requestId: String,
    mNativeIconInfo: OfferNativeIcon
) : RXNativeIconEventListener, ClickJumpCallback,
        RXGameListener {

    /**
     * Changed only by setOfferNativeIcon; every event reads its ids from here, not from the
     * ClickableBean.
     */
    private var offerNativeIcon: OfferNativeIcon = mNativeIconInfo
    private var adListener: RXNativeIconEventListener? = null
    /**
     * True once all notice URLs were pinged for the held offer; cleared when a different offer is
     * set.
     */
    private var noticeSent = false
    private var gameListener: RXGameListener? = null


    /**
     * Sends the reason, deletes the stored icon for this offer and unit, and logs the delete
     * result, all before notifying the host; the delete happens even with no listener set.
     */
    override fun onAdShowFailure(adInfo: RXAdInfo, adError: RXError) {
        EventAgent.onEvent(
            "rx_native_icon_click_to_show_failure",
            offerNativeIcon.unitId,
            "",
            offerNativeIcon.offerId,
            requestId,
            RequestTimesRepository.getRequestTimes(offerNativeIcon.unitId),
            linkedMapOf("reason" to adError.toString())
        )
        val deleteResult =
            NativeIconRepository.deleteNativeIcon(offerNativeIcon.offerId, offerNativeIcon.unitId)
        Log.i("Roulax_SDK", "native icon delete result $deleteResult")
        adListener?.onAdShowFailure(adInfo, adError)
    }

    /**
     * Uses the same delete as the failure path, but here the host is notified before
     * OfferResourceRepository.updateResource runs for the offer.
     */
    override fun onAdShowSuccess(adInfo: RXAdInfo) {
        EventAgent.onEvent(
            "rx_native_icon_click_to_show_success",
            offerNativeIcon.unitId,
            "",
            offerNativeIcon.offerId,
            requestId,
            RequestTimesRepository.getRequestTimes(offerNativeIcon.unitId)
        )
        val deleteResult =
            NativeIconRepository.deleteNativeIcon(offerNativeIcon.offerId, offerNativeIcon.unitId)
        Log.i("Roulax_SDK", "native icon delete result $deleteResult")
        adListener?.onAdShowSuccess(adInfo)
        OfferResourceRepository.updateResource(offerNativeIcon)
    }

    /**
     * The map holds the click URL, the open type, the bean's unique id and the error message; the
     * last two are null when the bean, its adInfo or the result is null.
     */
    override fun onClickJumpFailure(pClickableBeanInterface: ClickableBean?, jumpResult: ClickableBean.JumpResult?) {
        RXLogUtil.d("click onClickJumpFailure")
        EventAgent.onEvent(
            "rx_native_icon_jump_failure",
            offerNativeIcon.unitId,
            "",
            offerNativeIcon.offerId,
            requestId,
            RequestTimesRepository.getRequestTimes(offerNativeIcon.unitId),
            mapOf(
                "jump_url" to offerNativeIcon.clickUrl,
                "open_type" to offerNativeIcon.openType,
                "unique_id" to pClickableBeanInterface?.adInfo?.uniqueId,
                "reason" to jumpResult?.errorMessage
            )
        )
    }

    /**
     * Same fields as the failure event, without the reason.
     */
    override fun onClickJumpSuccess(pClickableBeanInterface: ClickableBean?, jumpResult: ClickableBean.JumpResult?) {
        RXLogUtil.d("click onClickJumpSuccess")
        EventAgent.onEvent(
            "rx_native_icon_jump_success",
            offerNativeIcon.unitId,
            "",
            offerNativeIcon.offerId,
            requestId,
            RequestTimesRepository.getRequestTimes(offerNativeIcon.unitId),
            mapOf(
                "jump_url" to offerNativeIcon.clickUrl,
                "open_type" to offerNativeIcon.openType,
                "unique_id" to pClickableBeanInterface?.adInfo?.uniqueId
            )
        )
    }

    override fun onClosed(adInfo: RXAdInfo) {
        EventAgent.onEventWithExtra(
            "rx_native_icon_on_close",
            offerNativeIcon.unitId,
            "",
            offerNativeIcon.offerId,
            requestId,
            RequestTimesRepository.getRequestTimes(offerNativeIcon.unitId),
            null
        )
        adListener?.onClosed(adInfo)
    }

    /**
     * Game callbacks send no event and reach only the game listener, if set.
     */
    override fun onGameShow(adInfo: RXAdInfo) {
        gameListener?.onGameShow(adInfo)
    }

    override fun onGameStart(adInfo: RXAdInfo) {
        gameListener?.onGameStart(adInfo)
    }

    /**
     * Same fields as onClickJumpFailure, under the target-failure event name.
     */
    override fun onJump2TargetFailure(
        pClickableBeanInterface: ClickableBean?,
        jumpResult: ClickableBean.JumpResult?
    ) {
        RXLogUtil.d("click onJump2TargetFailure")
        EventAgent.onEvent(
            "rx_native_icon_jump_target_failure",
            offerNativeIcon.unitId,
            "",
            offerNativeIcon.offerId,
            requestId,
            RequestTimesRepository.getRequestTimes(offerNativeIcon.unitId),
            mapOf(
                "jump_url" to offerNativeIcon.clickUrl,
                "open_type" to offerNativeIcon.openType,
                "unique_id" to pClickableBeanInterface?.adInfo?.uniqueId,
                "reason" to jumpResult?.errorMessage
            )
        )
    }

    /**
     * Same fields as onClickJumpSuccess, under the target-success event name.
     */
    override fun onJump2TargetSuccess(pClickableBeanInterface: ClickableBean?, jumpResult: ClickableBean.JumpResult?) {
        RXLogUtil.d("click onJump2TargetSuccess")
        EventAgent.onEvent(
            "rx_native_icon_jump_target_success",
            offerNativeIcon.unitId,
            "",
            offerNativeIcon.offerId,
            requestId,
            RequestTimesRepository.getRequestTimes(offerNativeIcon.unitId),
            mapOf(
                "jump_url" to offerNativeIcon.clickUrl,
                "open_type" to offerNativeIcon.openType,
                "unique_id" to pClickableBeanInterface?.adInfo?.uniqueId
            )
        )
    }

    /**
     * The ids come from the offer last set by the constructor or setOfferNativeIcon. A refresh
     * does not update that offer, so the event can carry the previous offer's ids while imgUrl is
     * the new image.
     */
    override fun onRefresh(adInfo: RXAdInfo, imgUrl: String) {
        EventAgent.onEventWithExtra(
            "rx_native_icon_on_refresh",
            offerNativeIcon.unitId,
            "",
            offerNativeIcon.offerId,
            requestId,
            RequestTimesRepository.getRequestTimes(offerNativeIcon.unitId),
            null
        )
        adListener?.onRefresh(adInfo, imgUrl)
    }

    /**
     * Like onClosed: the event has no extra map and is then forwarded to the host.
     */
    override fun onRewarded(adInfo: RXAdInfo) {
        EventAgent.onEventWithExtra(
            "rx_native_icon_on_reward",
            offerNativeIcon.unitId,
            "",
            offerNativeIcon.offerId,
            requestId,
            RequestTimesRepository.getRequestTimes(offerNativeIcon.unitId),
            null
        )
        adListener?.onRewarded(adInfo)
    }

    fun setAdListener(pListener: RXNativeIconEventListener) {
        adListener = pListener
    }

    fun setGameListener(listener: RXGameListener) {
        gameListener = listener
    }

    /**
     * Compares with equals. An equal offer keeps noticeSent, so its notice URLs are not pinged
     * again.
     */
    fun setOfferNativeIcon(pNativeIconInfo: OfferNativeIcon) {
        if (pNativeIconInfo != offerNativeIcon) {
            noticeSent = false
        }
        offerNativeIcon = pNativeIconInfo
    }

    override fun onStart(pClickableBeanInterface: ClickableBean?) {
    }

    /**
     * Returns at once when noticeSent is set. Otherwise it sends the notice event, pings each URL
     * from the noticeUrl JSON array, and only then sets the flag. On a JSONException the flag
     * stays false, so the next click sends the event again and retries the URLs, which can ping
     * earlier ones twice.
     */
    private fun trackNotice(mOfferNativeIcon: OfferNativeIcon) {
        if (noticeSent) {
            return
        }
        try {
            val unitId = mOfferNativeIcon.unitId
            val offerId = mOfferNativeIcon.offerId
            EventAgent.onEvent(
                "rx_native_icon_notice",
                unitId,
                "",
                offerId,
                requestId,
                RequestTimesRepository.getRequestTimes(mOfferNativeIcon.unitId),
                mapOf("jump_url" to mOfferNativeIcon.clickUrl, "open_type" to mOfferNativeIcon.openType)
            )
            val clickTrackings = JSONArray(mOfferNativeIcon.noticeUrl)
            for (i in 0 until clickTrackings.length()) {
                val impressUrl = clickTrackings.getString(i)
                RXLogUtil.d("on track click $impressUrl")
                TrackingUtil.track(impressUrl)
            }
            noticeSent = true
        } catch (exception: JSONException) {
            // a malformed tracking list is ignored
        }

    }

    /**
     * Notice tracking runs first and at most once per offer, while the click-to-show event is sent
     * on every click.
     */
    fun trackClick() {
        trackNotice(offerNativeIcon)
        EventAgent.onEventWithExtra(
            "rx_native_icon_click_to_show",
            offerNativeIcon.unitId,
            "",
            offerNativeIcon.offerId,
            requestId,
            RequestTimesRepository.getRequestTimes(offerNativeIcon.unitId),
            null
        )
    }

}
