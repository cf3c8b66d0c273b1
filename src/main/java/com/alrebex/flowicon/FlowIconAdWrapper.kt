/*
 * Acts as the single listener for one flow icon ad. Each event callback is forwarded to the
 * optional eventListener or gameListener, then the flow and ad engines are paused, resumed,
 * scheduled or released, and a named analytics event is recorded with the offer's ids, requestId,
 * tempId and the unit's request count. Creation and impression fire the offer's impression
 * tracking URLs. A click starts a ClickHandler for the offer and fires the click tracking URLs.
 * Touch and visibility callbacks only pause or resume the flow engine.
 */
package com.alrebex.flowicon

import android.view.MotionEvent
import android.view.View
import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferFlowIcon
import com.alrebex.cache.database.repository.OfferResourceRepository
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.click2.ClickHandler
import com.alrebex.click2.bean.ClickableBean
import com.alrebex.click2.listener.AdInteractionListenerAdapter
import com.alrebex.click2.listener.ClickJumpCallback
import com.alrebex.flowicon.engine.FlowAdEngine
import com.alrebex.flowicon.engine.FlowIconEngine
import com.alrebex.flowicon.manager.internal.FlowIconTouchListener
import com.alrebex.flowicon.manager.internal.FlowIconVisibilityListener
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXGameListener
import com.alrebex.out.flowicon.RXFlowIconEventListener
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.eventagent.EventAgent
import com.alrebex.utils.TrackingUtil
import org.json.JSONArray
import org.json.JSONException

internal class FlowIconAdWrapper @JvmOverloads constructor(
    var requestId: String? = null,
    var offer: OfferFlowIcon? = null,
    var eventListener: RXFlowIconEventListener? = null,
    var gameListener: RXGameListener? = null
) : RXFlowIconEventListener, FlowIconTouchListener, FlowIconVisibilityListener, RXGameListener {

    var flowEngine: FlowIconEngine? = null
    var adEngine: FlowAdEngine? = null
    private var touchActive = false // set on touch, cleared when the touch is released

    override fun onClick(adInfo: RXAdInfo) {
        // Throws if offer or its unitId is null, so offer must be set before a click arrives. The
        // anonymous adapter routes the click flow's show, play-limit and reward callbacks back
        // into this wrapper's own game and reward methods.
        ClickHandler(offer?.unitId!!).start(
            offer!!,
            ClickJumpLogger(),
            object : AdInteractionListenerAdapter() {
                override fun onInteractiveShowSuccess() {
                    onGameShow(adInfo)
                }

                // Reaching the play limit is reported to the game listener as a game start, using
                // the adInfo captured from the click.
                override fun onPlayMaxTimes(gameId: String, maxTimes: Int) {
                    onGameStart(adInfo)
                }

                override fun onRewarded() {
                    this@FlowIconAdWrapper.onRewarded(adInfo)
                }
            })
        adEngine?.handleClick()
        eventListener?.onClick(adInfo)
        flowEngine?.resume()

        // Click tracking URLs fire only after the ClickHandler, ad engine, listener and flow
        // engine have all been told of the click.
        trackClicks(offer!!)
        EventAgent.track(
            "rx_flow_click_cb",
            offer?.unitId,
            tempId,
            offer?.offerId,
            requestId,
            requestTimes = RequestTimesRepository.instance.getRequestTimes(adInfo.unitId)
        )
    }

    override fun onCreateError(adInfo: RXAdInfo, error: RXError) {
        eventListener?.onCreateError(adInfo, error)
        EventAgent.track(
            "rx_flow_created_error",
            offer?.unitId,
            tempId,
            offer?.offerId,
            requestId,
            requestTimes = RequestTimesRepository.instance.getRequestTimes(adInfo.unitId),
            reportExtra = mapOf("reason" to "$error")
        )
    }

    override fun onCreated(adInfo: RXAdInfo) {
        eventListener?.onCreated(adInfo)
        flowEngine?.resume()
        adEngine?.scheduleAutoShow()
        // Fires every URL in the offer's impression list; offer must be non-null here or the !!
        // throws.
        trackImpressions(offer!!)
        EventAgent.track(
            "rx_flow_created_cb",
            offer?.unitId,
            tempId,
            offer?.offerId,
            requestId,
            requestTimes = RequestTimesRepository.instance.getRequestTimes(adInfo.unitId)
        )
    }

    override fun onDismiss(adInfo: RXAdInfo) {
        eventListener?.onDismiss(adInfo)
        flowEngine?.pause()
        // Release follows pause, and the references are then dropped, so until new engines are
        // assigned every later ?. call in the show, touch and visibility handlers does nothing.
        flowEngine?.release()
        flowEngine = null
        adEngine?.cancelTimers()
        adEngine?.release()
        adEngine = null
        EventAgent.track(
            "rx_flow_dismiss_cb",
            offer?.unitId,
            tempId,
            offer?.offerId,
            requestId,
            requestTimes = RequestTimesRepository.instance.getRequestTimes(adInfo.unitId)
        )
    }

    override fun onGameShow(adInfo: RXAdInfo) {
        gameListener?.onGameShow(adInfo)
    }

    override fun onGameStart(adInfo: RXAdInfo) {
        gameListener?.onGameStart(adInfo)
    }

    override fun onHide(adInfo: RXAdInfo) {
        eventListener?.onHide(adInfo)
        flowEngine?.pause()
        EventAgent.track(
            "rx_flow_hide_cb",
            offer?.unitId,
            tempId,
            offer?.offerId,
            requestId,
            requestTimes = RequestTimesRepository.instance.getRequestTimes(adInfo.unitId)
        )
    }

    override fun onRewarded(adInfo: RXAdInfo) {
        eventListener?.onRewarded(adInfo)
    }

    override fun onShow(adInfo: RXAdInfo) {
        eventListener?.onShow(adInfo)
        flowEngine?.resume()
        EventAgent.track(
            "rx_flow_show_cb",
            offer?.unitId,
            tempId,
            offer?.offerId,
            requestId,
            requestTimes = RequestTimesRepository.instance.getRequestTimes(adInfo.unitId)
        )
        // The stored resource is refreshed after the show event is recorded; offer is passed as
        // is, so it may be null here.
        OfferResourceRepository.getInstance().updateResource(offer)
    }

    override fun onShowFailure(adInfo: RXAdInfo, error: RXError) {
        eventListener?.onShowFailure(adInfo, error)
        EventAgent.track(
            "rx_flow_show_failure",
            offer?.unitId,
            tempId,
            offer?.offerId,
            requestId,
            requestTimes = RequestTimesRepository.instance.getRequestTimes(adInfo.unitId),
            reportExtra = mapOf("reason" to "$error")
        )
    }

    /**
     * Parses impressionUrl as a JSON array and sends each element to TrackingUtil in order; a
     * two-URL array gives two track calls. A JSONException ends the loop silently, and calls
     * already made stay made.
     */
    private fun trackImpressions(offer: OfferFlowIcon) {
        try {
            val impressionArray = JSONArray(offer.impressionUrl)
            val count = impressionArray.length()
            for (i in 0 until count) {
                val impressionUrl = impressionArray.getString(i)
                RXLogUtil.d("on track impress $impressionUrl")
                TrackingUtil.instance.track(impressionUrl)
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Same walk as trackImpressions, over the offer's noticeUrl list, which serves as the click
     * tracking URLs.
     */
    private fun trackClicks(offer: OfferFlowIcon) {
        try {
            val impressionArray = JSONArray(offer.noticeUrl)
            val count = impressionArray.length()
            for (i in 0 until count) {
                val impressionUrl = impressionArray.getString(i)
                RXLogUtil.d("on track click $impressionUrl")
                TrackingUtil.instance.track(impressionUrl)
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Passed to every analytics event in the position where the loader passes its template id;
     * stays "0" unless a caller assigns it.
     */
    var tempId = "0"

    override fun onTouch(view: View, motionEvent: MotionEvent) {
        // Only the first touch of a gesture pauses the engine; further onTouch calls are ignored
        // until onTouchReleased clears the flag and resumes it.
        if (touchActive) return
        touchActive = true
        flowEngine?.pause()
    }

    override fun onTouchReleased(view: View) {
        touchActive = false
        flowEngine?.resume()
    }

    override fun onImpression(initialized: Boolean) {
        // Reports a show built from the offer's unit id and price; offer must be non-null.
        eventListener?.onShow(RXAdInfo(offer!!.unitId, offer!!.price))
        // When not yet initialized, the ad engine is asked to auto-show the offer; otherwise the
        // stored resource is refreshed. Both branches then resume the flow engine and fire the
        // impression URLs.
        if (!initialized) {
            adEngine?.autoShow(offer!!)
        } else {
            OfferResourceRepository.getInstance().updateResource(offer)
        }
        flowEngine?.resume()
        trackImpressions(offer!!)
    }

    override fun onVisibilityChanged(visibility: Int) {
        // Any visibility value resumes the flow engine; the argument is never inspected.
        flowEngine?.resume()
    }

    /**
     * Click-jump callback that only writes each stage to the debug log and takes no action on
     * failure.
     */
    internal class ClickJumpLogger : ClickJumpCallback {
        override fun onClickJumpFailure(
            pClickableBeanInterface: ClickableBean?,
            jumpResult: ClickableBean.JumpResult?
        ) {
            RXLogUtil.d("click onClickJumpFailure")
        }

        override fun onClickJumpSuccess(
            pClickableBeanInterface: ClickableBean?,
            jumpResult: ClickableBean.JumpResult?
        ) {
            RXLogUtil.d("click onClickJumpSuccess")
        }

        override fun onJump2TargetFailure(
            pClickableBeanInterface: ClickableBean?,
            jumpResult: ClickableBean.JumpResult?
        ) {
            RXLogUtil.d("click onJump2TargetFailure")
        }

        override fun onJump2TargetSuccess(
            pClickableBeanInterface: ClickableBean?,
            jumpResult: ClickableBean.JumpResult?
        ) {
            RXLogUtil.d("click onJump2TargetSuccess")
        }

        override fun onStart(pClickableBeanInterface: ClickableBean?) {
            RXLogUtil.d("click onStart")
        }

    }
}
