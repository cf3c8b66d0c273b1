/*
 * Reports a video ad's lifecycle (show, progress, pause and resume, click, close, failure) through
 * EventAgent and tracking URLs, using the rv or inter event names chosen by isRewarded(). A
 * subclass supplies isRewarded and calls the notify methods as playback moves. resetTracking must
 * run before updateProgress, because milestone events come only from the list it fills. Clicks go
 * through ClickHandler, and JumpResultListener runs the caller's next action. The lazy
 * InteractiveLoader is preloaded on show only when closing may lead to interactive content.
 */
package com.alrebex.playercommon.business

import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferVideo
import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.repository.RequestTimesRepository
import com.alrebex.click2.ClickHandler
import com.alrebex.click2.bean.ClickableBean
import com.alrebex.click2.listener.AdInteractionListenerAdapter
import com.alrebex.click2.listener.ClickJumpCallback
import com.alrebex.engine.InteractiveLoader
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXGameListener
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.eventagent.EventAgent
import com.alrebex.utils.TrackingUtil
import org.json.JSONArray
import org.json.JSONException

abstract class BaseVideoAdPresenter(
    private val adInfo: RXAdInfo,
    private val setting: Setting,
    bidFloor: Double
) {
    /**
     * Recomputed on each notifyShowSuccess by updateCloseEnabled; it keeps its last value until
     * the next show.
     */
    protected var closeEnabled = false
        private set
    /**
     * Percentages not yet reported. resetTracking refills it, and updateProgress removes each
     * entry once it has been reported.
     */
    private val progressMilestones = mutableListOf<Int>()
    private var currentProgress = 0
    /**
     * A default instance until resetTracking replaces it with one parsed from the video's
     * adTracking JSON.
     */
    private var adTracking = AdTracking()
    /**
     * Becomes true only after every notice URL has parsed and been sent. On a JSON error a later
     * click tries again, and the notice event is sent again too.
     */
    private var noticeSent = false
    private var gameListener: RXGameListener? = null
    /**
     * Lazy, so isRewarded() is read on first use, picking 94 or 287; it is created only when
     * something touches it.
     */
    protected val engine: InteractiveLoader by lazy {
        val unitType = if (isRewarded()) 94 else 287
        InteractiveLoader(unitType, adInfo.unitId, setting, bidFloor)
    }
    /**
     * resetTracking does not clear this, so onProgressThreshold fires at most once for each
     * presenter instance.
     */
    private var progress80Reached = false

    abstract fun isRewarded(): Boolean

    /**
     * Helper to send events through EventAgent with standardized parameters.
     */
    protected fun trackEvent(event: String, video: OfferVideo?, progress: Int? = null) {
        video ?: return
        // The "progress" key is added only when a progress value is passed.
        val extraParams = mutableMapOf<String, Int>()
        progress?.let { extraParams["progress"] = it }

        EventAgent.trackEventWithData(
            event,
            video.unitId,
            video.templateId,
            video.offerId,
            video.requestId,
            resolveUnitType(video.unitId),
            extraParams
        )
    }

    /**
     * Check whether closing the ad should lead to the interactive content.
     *
     * @return `true` only when [closeEnabled] was set `true` at show‑time **and**
     *         the interactive engine reports it is ready.
     */
    fun isCloseEnabled(): Boolean {
        // Because of the short-circuit, the engine is not created here while closeEnabled is
        // false.
        return closeEnabled && engine.isReady()
    }

    open fun handleClick(video: OfferVideo?, next: () -> Unit) {
        video ?: return

        // The jump listener runs next after a click-jump outcome, and the interaction adapter
        // forwards game callbacks to the listener set by setGameListener, if there is one.
        ClickHandler(video.unitId).click(
            video,
            JumpResultListener(next, this, video),
            object : AdInteractionListenerAdapter() {
                override fun onInteractiveShowSuccess() {
                    // Notify external container of game show.
                    gameListener?.onGameShow(adInfo)
                }

                override fun onPlayMaxTimes(gameId: String, times: Int) {
                    // Notify external container once the max play times are reached.
                    gameListener?.onGameStart(adInfo)
                }
            }
        )
        sendNotice(video)
        // Reports currentProgress, the last value given to updateProgress, which is 0 before any
        // update.
        trackEvent(
            if (isRewarded()) "rx_rv_click" else "rx_inter_click",
            video,
            currentProgress
        )
    }

    open fun notifyShowSuccess(video: OfferVideo?) {
        video ?: return
        // Preloading only when closeEnabled is true means the engine is never built for offers
        // that cannot close to interactive content.
        if (updateCloseEnabled(video)) {
            engine.preload()
        }
        sendImpressionUrls(video)
        trackEvent(
            if (isRewarded()) "rx_rv_showsuccess" else "rx_inter_showsuccess",
            video
        )
    }

    /**
     * impressionUrl is read as a JSON array of URL strings. A JSON error ends the loop, and URLs
     * already sent stay sent.
     */
    private fun sendImpressionUrls(video: OfferVideo) {
        try {
            val array = JSONArray(video.impressionUrl)
            for (i in 0 until array.length()) {
                val url = array.getString(i)
                TrackingUtil.sendTrackingUrl(url)
            }
        } catch (e: JSONException) {
            // ignore parse errors
        }
    }

    /**
     * Called once when the playback progress first passes 80.
     */
    open fun onProgressThreshold() {
    }

    open fun notifyShowFailure(video: OfferVideo?, error: RXError) {
        // This runs even with a null video: the ids become empty strings and the unit type becomes
        // 0.
        val adUnitId = video?.unitId.orEmpty()
        val offerId = video?.offerId.orEmpty()
        val requestId = video?.requestId.orEmpty()
        val templateId = video?.templateId.orEmpty()
        val unitType = if (video != null) RequestTimesRepository.getRequestTimes(adUnitId) else 0

        EventAgent.trackEvent(
            if (isRewarded()) "rx_rv_showfailure" else "rx_inter_showfailure",
            adUnitId,
            templateId,
            offerId,
            requestId,
            unitType,
            error.msg
        )
    }

    open fun notifyClose(video: OfferVideo?) {
        video ?: return
        adTracking.reportClose()
        trackEvent(
            if (isRewarded()) "rx_rv_close" else "rx_inter_close",
            video,
            currentProgress
        )
    }

    fun notifyResume(video: OfferVideo?) {
        video ?: return
        trackEvent(
            if (isRewarded()) "rx_rv_resume" else "rx_inter_resume",
            video,
            currentProgress
        )
    }

    fun resetTracking(video: OfferVideo?) {
        video ?: return
        adTracking = AdTracking.fromJson(video.adTracking)
        adTracking.reportStart()
        // Restores all four milestones in ascending order, so a replay reports them again.
        progressMilestones.apply {
            clear()
            addAll(listOf(25, 50, 75, 100))
        }
    }

    fun notifyPause(video: OfferVideo?) {
        video ?: return
        trackEvent(
            if (isRewarded()) "rx_rv_pause" else "rx_inter_pause",
            video,
            currentProgress
        )
    }

    fun updateProgress(video: OfferVideo?, progress: Int) {
        video ?: return
        currentProgress = progress
        adTracking.reportProgress(progress)
        // The test is strict, so progress 80 does not trigger the threshold and 81 does.
        if (progress > 80 && !progress80Reached) {
            progress80Reached = true
            onProgressThreshold()
        }
        // firstOrNull picks the lowest pending milestone that has been reached, and only one is
        // reported per call. With [25,50,75,100] and progress 60, 25 is reported; the next update
        // at 60 reports 50. When nothing has been reached, -1 is not in the list, so remove
        // returns false.
        val segment = progressMilestones.firstOrNull { progress >= it } ?: -1
        if (progressMilestones.remove(segment)) {
            trackEvent(
                if (isRewarded()) "rx_rv_showprogress" else "rx_inter_showprogress",
                video,
                segment
            )
        }
    }

    fun notifyEndCard(video: OfferVideo) {
        trackEvent(
            if (isRewarded()) "rx_rv_endcard" else "rx_inter_endcard",
            video
        )
    }

    /**
     * Reports an event together with an optional failure message.
     */
    private fun sendEvent(event: String, video: OfferVideo, message: String?) {
        EventAgent.trackEvent(
            event,
            video.unitId,
            video.templateId,
            video.offerId,
            video.requestId,
            resolveUnitType(video.unitId),
            message
        )
    }

    /**
     * The value used as the unit type in every event is RequestTimesRepository's count for the
     * unit id.
     */
    private fun resolveUnitType(adUnitId: String): Int {
        return RequestTimesRepository.getRequestTimes(adUnitId)
    }

    fun setGameListener(listener: RXGameListener) {
        gameListener = listener
    }

    private fun updateCloseEnabled(video: OfferVideo): Boolean {
        // True only when interactiveType is 3 and close2Interactive is 1.
        closeEnabled = video.interactiveType == 3 && setting.close2Interactive == 1
        RXLogUtil.d("on get close enable $closeEnabled")
        return closeEnabled
    }

    /**
     * Reports click jump results and runs next once the click jump has finished.
     */
    private class JumpResultListener(
        private val next: () -> Unit,
        private val presenter: BaseVideoAdPresenter,
        private val video: OfferVideo
    ) : ClickJumpCallback {
        /** Execute next when jump failed */
        override fun onClickJumpFailure(
            pClickableBeanInterface: ClickableBean?,
            jumpResult: ClickableBean.JumpResult?
        ) {
            // Runs next before reporting; failures are sent with the jump's error message through
            // sendEvent.
            next()
            val event = if (presenter.isRewarded()) {
                "rx_rv_jump_failure"
            } else {
                "rx_inter_jump_failure"
            }
            presenter.sendEvent(event, video, jumpResult?.errorMessage)
        }

        /** Execute next when jump succeeded and record the success event */
        override fun onClickJumpSuccess(
            pClickableBeanInterface: ClickableBean?,
            jumpResult: ClickableBean.JumpResult?
        ) {
            next()
            val event = if (presenter.isRewarded()) {
                "rx_rv_jump_success"
            } else {
                "rx_inter_jump_success"
            }
            presenter.trackEvent(event, video)
        }

        /**
         * The target callbacks only report and do not call next.
         */
        override fun onJump2TargetFailure(
            pClickableBeanInterface: ClickableBean?,
            jumpResult: ClickableBean.JumpResult?
        ) {
            val event = if (presenter.isRewarded()) {
                "rx_rv_jump_target_failure"
            } else {
                "rx_inter_jump_target_failure"
            }
            presenter.sendEvent(event, video, jumpResult?.errorMessage)
        }

        override fun onJump2TargetSuccess(
            pClickableBeanInterface: ClickableBean?,
            jumpResult: ClickableBean.JumpResult?
        ) {
            val event = if (presenter.isRewarded()) {
                "rx_rv_jump_target_succes"
            } else {
                "rx_inter_jump_target_succes"
            }
            presenter.trackEvent(event, video)
        }

        override fun onStart(pClickableBeanInterface: ClickableBean?) {}
    }

    private fun sendNotice(video: OfferVideo) {
        if (noticeSent) return

        EventAgent.trackEvent(
            if (isRewarded()) "rx_rv_notice" else "rx_inter_notice",
            video.unitId,
            video.templateId,
            video.offerId,
            video.requestId,
            resolveUnitType(video.unitId),
            null
        )

        try {
            val array = JSONArray((video.noticeUrl))
            for (i in 0 until array.length()) {
                val url = array.getString(i)
                TrackingUtil.sendTrackingUrl(url)
            }
            // Reached only when the whole array has been sent without a JSON error.
            noticeSent = true
        } catch (e: JSONException) {
            // ignore parse error
        }
    }
}
