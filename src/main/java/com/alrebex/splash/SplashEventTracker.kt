/*
 * Sits between a splash ad and its host: splash and game callbacks are passed on to the optional
 * host listeners, and each lifecycle step is also logged through EventAgent with the offer's unit,
 * template and offer ids, the request id and the unit's current request count. A click is handed
 * to ClickHandler. Its jump callbacks report each stage's success or failure, and its interaction
 * callbacks feed back into onGameShow and onGameStart. A successful show records the offer, fires
 * its impression URLs and updates its cached resource. setOfferSplash and setRequestId must run
 * before any event method, because those lateinit fields are read without checks.
 */
package com.alrebex.splash

import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferSplash
import com.alrebex.cache.database.repository.OfferRecorder
import com.alrebex.cache.database.repository.OfferResourceRepository
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.click2.ClickHandler
import com.alrebex.click2.bean.ClickableBean
import com.alrebex.click2.listener.AdInteractionListenerAdapter
import com.alrebex.click2.listener.ClickJumpCallback
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXGameListener
import com.alrebex.out.splash.RXSplashEventListener
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.eventagent.EventAgent
import com.alrebex.utils.TrackingUtil
import org.json.JSONArray
import org.json.JSONException

internal class SplashEventTracker : RXSplashEventListener, RXGameListener {

    /**
     * Optional; while null, splash callbacks are still tracked but reach no host listener.
     */
    private var splashListener: RXSplashEventListener? = null
    private var gameListener: RXGameListener? = null
    /**
     * Reading offerSplash or requestId before its setter has run throws
     * UninitializedPropertyAccessException, so every tracking path depends on both setters having
     * been called.
     */
    private lateinit var offerSplash: OfferSplash
    private lateinit var requestId: String

    // notice urls and the notice event are reported only for the first click
    private var noticeReported = false

    fun setSplashEventListener(eventListener: RXSplashEventListener?) {
        this.splashListener = eventListener
    }

    fun setGameListener(listener: RXGameListener) {
        this.gameListener = listener
    }

    fun setOfferSplash(pOfferSplash: OfferSplash) {
        offerSplash = pOfferSplash
    }

    fun setRequestId(pRequestId: String) {
        requestId = pRequestId
    }

    /**
     * Every click is passed to the host, tracked and sent to ClickHandler; only the notice
     * reporting at the end is limited to the first click.
     */
    override fun onClick(adInfo: RXAdInfo) {
        splashListener?.onClick(adInfo)

        EventAgent.track(
            "rx_splash_click",
            offerSplash.unitId,
            offerSplash.templateId,
            offerSplash.offerId,
            requestId,
            RequestTimesRepository.instance.getRequestTimes(offerSplash.unitId),
            mutableMapOf(
                "jump_url" to offerSplash.clickUrl,
                "open_type" to offerSplash.openType
            )
        )

        val clickHandler = ClickHandler(offerSplash.unitId)
        // Each jump stage sends its own event; unique_id comes from the bean's adInfo and is null
        // whenever the callback receives a null bean.
        clickHandler.handleClick(offerSplash, object : ClickJumpCallback {
            override fun onStart(pClickableBeanInterface: ClickableBean?) {
                RXLogUtil.d("click onStart")
            }

            override fun onClickJumpFailure(
                pClickableBeanInterface: ClickableBean?,
                jumpResult: ClickableBean.JumpResult?,
            ) {
                RXLogUtil.d("click onClickJumpFailure")

                EventAgent.track(
                    "rx_splash_jump_failure",
                    offerSplash.unitId,
                    offerSplash.templateId,
                    offerSplash.offerId,
                    requestId,
                    RequestTimesRepository.instance.getRequestTimes(offerSplash.unitId),
                    mutableMapOf(
                        "jump_url" to offerSplash.clickUrl,
                        "open_type" to offerSplash.openType,
                        "unique_id" to (pClickableBeanInterface?.adInfo?.uniqueId)
                    )
                )
            }

            override fun onClickJumpSuccess(
                pClickableBeanInterface: ClickableBean?,
                jumpResult: ClickableBean.JumpResult?,
            ) {
                RXLogUtil.d("click onClickJumpSuccess")

                EventAgent.track(
                    "rx_splash_jump_success",
                    offerSplash.unitId,
                    offerSplash.templateId,
                    offerSplash.offerId,
                    requestId,
                    RequestTimesRepository.instance.getRequestTimes(offerSplash.unitId),
                    mutableMapOf(
                        "jump_url" to offerSplash.clickUrl,
                        "open_type" to offerSplash.openType,
                        "unique_id" to (pClickableBeanInterface?.adInfo?.uniqueId)
                    )
                )
            }

            override fun onJump2TargetFailure(
                pClickableBeanInterface: ClickableBean?,
                jumpResult: ClickableBean.JumpResult?,
            ) {
                RXLogUtil.d("click onJump2TargetFailure")

                EventAgent.track(
                    "rx_splash_jump_target_failure",
                    offerSplash.unitId,
                    offerSplash.templateId,
                    offerSplash.offerId,
                    requestId,
                    RequestTimesRepository.instance.getRequestTimes(offerSplash.unitId),
                    mutableMapOf(
                        "jump_url" to offerSplash.clickUrl,
                        "open_type" to offerSplash.openType,
                        "unique_id" to (pClickableBeanInterface?.adInfo?.uniqueId)
                    )
                )
            }

            override fun onJump2TargetSuccess(
                pClickableBeanInterface: ClickableBean?,
                jumpResult: ClickableBean.JumpResult?,
            ) {
                RXLogUtil.d("click onJump2TargetSuccess")

                EventAgent.track(
                    "rx_splash_jump_target_success",
                    offerSplash.unitId,
                    offerSplash.templateId,
                    offerSplash.offerId,
                    requestId,
                    RequestTimesRepository.instance.getRequestTimes(offerSplash.unitId),
                    mutableMapOf(
                        "jump_url" to offerSplash.clickUrl,
                        "open_type" to offerSplash.openType,
                        "unique_id" to (pClickableBeanInterface?.adInfo?.uniqueId)
                    )
                )
            }
        }, object : AdInteractionListenerAdapter() {
            // Interactive content becoming visible is reported to the host as a game show.
            // Reaching the play limit is reported as a game start. Both go through this tracker's
            // own forwarding methods with the clicked adInfo.
            override fun onInteractiveShowSuccess() {
                onGameShow(adInfo)
            }

            override fun onPlayMaxTimes(gameId: String, times: Int) {
                onGameStart(adInfo)
            }
        })

        // Example: the first click fires the notice URLs and rx_splash_notice; a second click or a
        // shake repeats only the click event and the jump.
        if (noticeReported) {
            return
        }

        noticeReported = true

        trackNoticeUrls(offerSplash)

        EventAgent.track(
            "rx_splash_notice",
            offerSplash.unitId,
            offerSplash.templateId,
            offerSplash.offerId,
            requestId,
            RequestTimesRepository.instance.getRequestTimes(offerSplash.unitId),
            mutableMapOf(
                "jump_url" to offerSplash.clickUrl,
                "open_type" to offerSplash.openType
            )
        )
    }

    override fun onDismiss(adInfo: RXAdInfo) {
        splashListener?.onDismiss(adInfo)
    }

    override fun onGameShow(adInfo: RXAdInfo) {
        gameListener?.onGameShow(adInfo)
    }

    override fun onGameStart(adInfo: RXAdInfo) {
        gameListener?.onGameStart(adInfo)
    }

    /**
     * The host is told first; the tracked reason is the error's toString text.
     */
    override fun onShowFailure(adInfo: RXAdInfo, error: RXError) {
        this.splashListener?.onShowFailure(adInfo, error)

        EventAgent.track(
            "rx_splash_show_failure",
            offerSplash.unitId,
            offerSplash.templateId,
            offerSplash.offerId,
            requestId,
            RequestTimesRepository.instance.getRequestTimes(offerSplash.unitId),
            mutableMapOf("reason" to error.toString())
        )
    }

    /**
     * Order: host notified, show event tracked, offer recorded against its unit, impression URLs
     * fired, then the offer passed to the resource repository.
     */
    override fun onShowSuccess(adInfo: RXAdInfo) {
        this.splashListener?.onShowSuccess(adInfo)

        EventAgent.track(
            "rx_splash_show_success",
            offerSplash.unitId,
            offerSplash.templateId,
            offerSplash.offerId,
            requestId,
            RequestTimesRepository.instance.getRequestTimes(offerSplash.unitId)
        )

        OfferRecorder.instance.recordOffer(offerSplash.offerId, offerSplash.unitId)
        trackImpressionUrls(offerSplash)

        OfferResourceRepository.instance.updateResource(offerSplash)
    }

    /**
     * Goes through onDismiss so the host hears of the dismissal before it is tracked; isClick is
     * sent under the "way" key.
     */
    fun reportDismiss(adInfo: RXAdInfo, isClick: Boolean) {
        onDismiss(adInfo)

        EventAgent.track("rx_splash_dismiss",
            offerSplash.unitId,
            offerSplash.templateId,
            offerSplash.offerId,
            requestId,
            RequestTimesRepository.instance.getRequestTimes(offerSplash.unitId),
            mutableMapOf("way" to isClick))
    }

    /**
     * The shake is tracked under its own event first and then treated as a full click. So it also
     * reaches the host's onClick, starts a jump and, if no click came before, fires the notice
     * URLs.
     */
    fun reportShake(adInfo: RXAdInfo) {
        EventAgent.track(
            "rx_splash_shack",
            offerSplash.unitId,
            offerSplash.templateId,
            offerSplash.offerId,
            requestId,
            RequestTimesRepository.instance.getRequestTimes(offerSplash.unitId)
        )

        onClick(adInfo)
    }

    /**
     * impressionUrl is read as a JSON array, and each element is fired through TrackingUtil. If
     * parsing fails or an element can't be read as a string, the JSONException ends the loop
     * silently. URLs already sent stay sent, and later ones are skipped.
     */
    private fun trackImpressionUrls(offer: OfferSplash) {
        try {
            val array = JSONArray(offer.impressionUrl)

            for (i in 0 until array.length()) {
                val url = array.getString(i)
                RXLogUtil.d("on track impress $url")
                TrackingUtil.instance.track(url)
            }
        } catch (ignore: JSONException) {
        }
    }

    /**
     * Same parsing and failure behaviour as trackImpressionUrls, applied to noticeUrl; reached
     * only from onClick, at most once per tracker.
     */
    private fun trackNoticeUrls(offer: OfferSplash) {
        try {
            val array = JSONArray(offer.noticeUrl)

            for (i in 0 until array.length()) {
                val url = array.getString(i)
                RXLogUtil.d("on track click $url")
                TrackingUtil.instance.track(url)
            }
        } catch (ignore: JSONException) {
        }
    }
}
