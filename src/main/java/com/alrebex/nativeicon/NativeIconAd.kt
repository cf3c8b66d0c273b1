/*
 * Wraps one native icon offer for the host app. The first getIconResource or onImpression call
 * tracks the impression and starts the refresher's auto-show. Each refresh swaps in a new offer
 * and tracks its impression. A click points the shared tracker at the current offer, then runs
 * ClickHandler, whose callbacks forward to that tracker, and then notifies the refresher.
 */
package com.alrebex.nativeicon

import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferNativeIcon
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.click2.ClickHandler
import com.alrebex.click2.bean.ClickableBean
import com.alrebex.click2.listener.AdInteractionListenerAdapter
import com.alrebex.click2.listener.ClickJumpCallback
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXGameListener
import com.alrebex.out.nativeicon.RXNativeIconAd
import com.alrebex.out.nativeicon.RXNativeIconEventListener
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.eventagent.EventAgent
import com.alrebex.utils.TrackingUtil
import org.json.JSONArray
import org.json.JSONException

/**
 * native icon ad.
 */
internal class NativeIconAd(private val requestId: String, mNativeIconInfo: OfferNativeIcon) : RXNativeIconAd {

    /**
     * Makes getIconResource and onImpression together fire the first impression at most once per
     * instance; refreshes track their own impressions instead.
     */
    private var impressionTracked = false
    private val eventHandler: NativeIconEventTracker = NativeIconEventTracker(
            requestId, mNativeIconInfo)

    var offerNativeIcon: OfferNativeIcon = mNativeIconInfo
        private set

    /**
     * Created on first use from the unit id of the offer held at that moment; a refresh never
     * rebuilds it.
     */
    private val adInfo: RXAdInfo by lazy {
        RXAdInfo(offerNativeIcon.unitId)
    }

    /**
     * Created on first use. On each refresh the tracker reports it first, then offerNativeIcon
     * switches to the new offer, its impression is tracked, and the refresher's updateOffer gets
     * the offer.
     */
    private val adDelegate: NativeIconRefresher by lazy {
        NativeIconRefresher(offerNativeIcon, adInfo).apply {
            setOnRefreshListener {
                eventHandler.onRefresh(adInfo, it.image)
                offerNativeIcon = it
                trackImpression(offerNativeIcon)
                updateOffer(it)
            }
        }
    }


    /**
     * The tracker is handed the current offer before trackClick, so click events carry the offer
     * now shown, even after a refresh.
     */
    override fun click() {
        eventHandler.apply {
            setOfferNativeIcon(offerNativeIcon)
            trackClick()
        }

        val internalClickHandler = ClickHandler(offerNativeIcon.unitId)
        internalClickHandler.performClick(offerNativeIcon, object : ClickJumpCallback {
            override fun onStart(pClickableBeanInterface: ClickableBean?) {

            }

            override fun onClickJumpFailure(pClickableBeanInterface: ClickableBean?, jumpResult: ClickableBean.JumpResult?) {
                eventHandler.onClickJumpFailure(pClickableBeanInterface, jumpResult)
                // Any failed jump reaches the host as a show failure with AD_LOAD_TIMEOUT, and the
                // tracker then deletes the stored icon.
                eventHandler.onAdShowFailure(adInfo, RXError.AD_LOAD_TIMEOUT)
            }

            override fun onClickJumpSuccess(pClickableBeanInterface: ClickableBean?, jumpResult: ClickableBean.JumpResult?) {
                eventHandler.onClickJumpSuccess(pClickableBeanInterface, jumpResult)
                // A successful jump counts as a successful show.
                eventHandler.onAdShowSuccess(adInfo)
            }

            override fun onJump2TargetFailure(pClickableBeanInterface: ClickableBean?, jumpResult: ClickableBean.JumpResult?) {
                eventHandler.onJump2TargetFailure(pClickableBeanInterface, jumpResult)
            }

            override fun onJump2TargetSuccess(pClickableBeanInterface: ClickableBean?, jumpResult: ClickableBean.JumpResult?) {
                eventHandler.onJump2TargetSuccess(pClickableBeanInterface, jumpResult)
            }
        }, object : AdInteractionListenerAdapter() {
            override fun onAdClosed() {
                eventHandler.onClosed(adInfo)
            }

            override fun onRewarded() {
                eventHandler.onRewarded(adInfo)
            }

            override fun onInteractiveShowSuccess() {
                eventHandler.onGameShow(adInfo)
            }

            // Forwarded as onGameStart; gameId and times are not passed on.
            override fun onPlayMaxTimes(gameId: String, times: Int) {
                eventHandler.onGameStart(adInfo)
            }

        })

        adDelegate.handleClick()
    }

    override fun getIconResource(): String {
        if (!impressionTracked) {
            impressionTracked = true
            trackImpression(offerNativeIcon)
            adDelegate.scheduleAutoShow()
        }
        return offerNativeIcon.image
    }

    override fun onImpression() {
        if (!impressionTracked) {
            impressionTracked = true
            trackImpression(offerNativeIcon)
            adDelegate.scheduleAutoShow()
        }
    }

    /**
     * Only stops the refresher's timers. If the refresher was never used, this call creates it
     * just to cancel.
     */
    override fun release() {
        adDelegate.cancelTimers()
    }

    override fun setRXGameListener(listener: RXGameListener) {
        eventHandler.setGameListener(listener)
    }

    override fun setRXNativeIconListener(pRXNativeIconEventListener: RXNativeIconEventListener) {
        eventHandler.setAdListener(pRXNativeIconEventListener)
    }

    /**
     * Sends the impression event first, then pings each URL in the impressionUrl JSON array in
     * order. A JSONException stops the remaining pings without any report.
     */
    fun trackImpression(mOfferNativeIcon: OfferNativeIcon) {
        try {
            val unitId = mOfferNativeIcon.unitId
            val offerId = mOfferNativeIcon.offerId
            val requestId = mOfferNativeIcon.requestId
            EventAgent.onEvent("rx_native_icon_impression", unitId, "", offerId, requestId, RequestTimesRepository.getRequestTimes(mOfferNativeIcon.unitId))
            val impressTrackings = JSONArray(mOfferNativeIcon.impressionUrl)
            for (i in 0 until impressTrackings.length()) {
                val impressUrl = impressTrackings.getString(i)
                RXLogUtil.d("on track impress $impressUrl")
                TrackingUtil.track(impressUrl)
            }

        } catch (exception: JSONException) {
            // a malformed tracking list is ignored
        }

    }

}
