/*
 * Turns a video ad's playback and click callbacks into analytics events and tracking-URL requests,
 * picking each event name by isRewardedVideo between an rx_rv_ and an rx_inter_ form. Callers pass
 * the same OfferVideo into each callback. onVideoReady should come first, since it loads the
 * offer's tracking bean and arms the 25/50/75/100 progress milestones that onProgressChange uses.
 * onProgressChange also stores the last progress, which click, close, pause and resume events
 * report, and it fires onRewarded once. onAdClick passes the offer to ClickHelper and reports the
 * jump outcomes through sendVideoEvent and onFailEvent.
 */
package com.alrebex.playercommon.business

import com.alrebex.RContext
import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferVideo
import com.alrebex.click.ClickHelper
import com.alrebex.click.bean.ClickableBeanInfo
import com.alrebex.click.listener.OnClickJumpListener
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.tools.eventagent.REvent
import com.alrebex.utils.TrackUtil
import org.json.JSONArray
import org.json.JSONException

abstract class CommonVideoListener {

    /**
     * Last value given to onProgressChange. It stays 0 until the first call.
     */
    private var videoProgress = 0
    /**
     * Set only after the notice array parses. If noticeUrl is not a JSON array, the next click
     * sends the notice event and tries the URLs again.
     */
    private var onceTrackClick = false
    /**
     * Makes onRewarded fire at most once for this listener; onVideoReady does not clear it.
     */
    private var rewarded = false

    /**
     * Milestones not yet reported, kept in ascending order. The list is empty until onVideoReady
     * fills it, so no progress events go out before that.
     */
    private val trackProgress = mutableListOf<Int>()
    /**
     * Replaced for each offer in onVideoReady. It then receives every progress value and the
     * close.
     */
    private var videoTrackingBean = VideoTrackingBean()

    abstract val isRewardedVideo : Boolean

    open fun onRewarded(){
    }

    internal fun onFailEvent(event: String, offer: OfferVideo, reason : String?){
        REvent.sendFailEvent(
            event, offer.unitId, offer.templateId, offer.offerId, offer.requestId,
            reason
        )
    }

    private fun trackClick(offer: OfferVideo) {
        if (onceTrackClick) {
            return
        }

        // The notice event is sent before the URL array is parsed, so it goes out even when
        // parsing fails.
        REvent.sendUnitEvent(
            if (isRewardedVideo) "rx_rv_notice" else "rx_inter_notice",
            offer.unitId, offer.templateId, offer.offerId, offer.requestId,
            null
        )

        try {
            // A parse error skips every URL. An error partway through leaves the earlier URLs
            // already requested and leaves onceTrackClick false.
            JSONArray(offer.noticeUrl).let { array ->
                for (item in 0 until array.length()) {
                    val curUrl = array.getString(item)
                    RXLogUtil.d("on track click $curUrl")
                    TrackUtil.trackUrl(curUrl)
                }
            }
 
            onceTrackClick = true
        } catch (_: JSONException) {
        }
    }

    private fun trackImpress(offer: OfferVideo) {
        try {
            // Unlike click tracking, nothing guards this, so each onAdShow call requests the
            // impression URLs again.
            JSONArray(offer.impressionUrl).let { array ->
                for (item in 0 until array.length()) {
                    val impressUrl = array.getString(item)
                    RXLogUtil.d("on track impress $impressUrl")
                    TrackUtil.trackUrl(impressUrl)
                }
            }
        } catch (_: JSONException) {
        }
    }

    protected fun sendVideoEvent(event: String, video: OfferVideo?, progress: Int? = null) {
        if (video == null) {
            return
        }

        // Progress is added only when it is given; otherwise the event carries an empty map.
        val buildMap = mutableMapOf<String, Any>().apply {
            if (progress != null) {
                put("progress", progress)
            }
        }

        REvent.sendUnitEvent(
            event, video.unitId, video.templateId,
            video.offerId, video.requestId, buildMap
        )
    }

    open fun onAdClick(offer: OfferVideo?, callback: () -> Unit) {
        offer ?: return

        ClickHelper(RContext.getInstance().context, offer.unitId)
            .clickAndJump2Target(offer, object : OnClickJumpListener {
                override fun onStart(clickableBean: ClickableBeanInfo?) {
                }

                override fun onClickJumpSuccess(
                    clickableBean: ClickableBeanInfo?,
                    jumpResult: ClickableBeanInfo.JumpResult?
                ) {
                    // The caller's callback runs on both jump success and jump failure, before the
                    // event is sent. It does not run for the jump-target results.
                    callback()

                    sendVideoEvent(
                        if (isRewardedVideo) "rx_rv_jump_success" else "rx_inter_jump_success",
                        offer, null
                    )
                }

                override fun onClickJumpFailure(
                    clickableBean: ClickableBeanInfo?,
                    jumpResult: ClickableBeanInfo.JumpResult?
                ) {
                    callback()

                    onFailEvent(
                        if (isRewardedVideo) "rx_rv_jump_failure" else "rx_inter_jump_failure",
                        offer, jumpResult?.errorMessage
                    )
                }

                override fun onJump2TargetSuccess(
                    clickableBean: ClickableBeanInfo?,
                    jumpResult: ClickableBeanInfo.JumpResult?
                ) {
                    sendVideoEvent(
                        if (isRewardedVideo) "rx_rv_jump_target_succes" else "rx_inter_jump_target_succes",
                        offer, null
                    )
                }

                override fun onJump2TargetFailure(
                    clickableBean: ClickableBeanInfo?,
                    jumpResult: ClickableBeanInfo.JumpResult?
                ) {
                    onFailEvent(
                        if (isRewardedVideo) "rx_rv_jump_target_failure" else "rx_inter_jump_target_failure",
                        offer, jumpResult?.errorMessage
                    )
                }

            })

        // Click tracking and the click event are sent here whatever the jump outcome. The click
        // event carries the last stored progress.
        trackClick(offer)

        sendVideoEvent(
            if (isRewardedVideo) "rx_rv_click" else "rx_inter_click",
            offer, videoProgress
        )
    }

    open fun onAdClose(offer: OfferVideo?) {
        offer ?: return

        videoTrackingBean.upVideoClose()
        sendVideoEvent(
            if (isRewardedVideo) "rx_rv_close" else "rx_inter_close",
            offer, videoProgress
        )
    }

    open fun onAdShow(offer: OfferVideo?) {
        offer ?: return

        trackImpress(offer)
        sendVideoEvent(
            if (isRewardedVideo) "rx_rv_showsuccess" else "rx_inter_showsuccess",
            offer, null
        )
    }

    open fun onAdShowFail(offer: OfferVideo?, error: RXError){
        // A null offer still produces a failure event, with empty strings for its ids.
        REvent.sendFailEvent(
            if (isRewardedVideo) "rx_rv_showfailure" else "rx_inter_showfailure",
            offer?.unitId ?: "", offer?.templateId ?: "", offer?.offerId ?: "", offer?.requestId ?: "",
            error.msg
        )
    }

    fun onEndCardShow(offer: OfferVideo) {
        sendVideoEvent(
            if (isRewardedVideo) "rx_rv_endcard" else "rx_inter_endcard",
            offer, null
        )
    }

    fun onProgressChange(offer: OfferVideo?, progress: Int) {
        offer ?: return
        RXLogUtil.d("onProgressChange $progress")

        videoProgress = progress
        videoTrackingBean.onProgress(progress)

        // Only a value above 80 grants the reward: 81 does, 80 does not.
        if (progress > 80 && !rewarded) {
            rewarded = true
            onRewarded()
        }

        // Takes the lowest remaining milestone that progress has reached. For example, progress 60
        // against [25, 50, 75, 100] picks 25.
        var progressSdk = -1
        for (item in trackProgress) {
            if (progress >= item) {
                progressSdk = item
                break
            }
        }

        // When nothing was reached, remove(-1) finds nothing and no event is sent. Only one
        // milestone is reported per call, so a jump from 10 to 100 reports 25, and later calls
        // report 50, 75 and 100.
        if (trackProgress.remove(progressSdk)) {
            RXLogUtil.d("on sdk track video progress $progressSdk")
            sendVideoEvent(
                if (isRewardedVideo) "rx_rv_showprogress" else "rx_inter_showprogress",
                offer, progressSdk
            )
        }
    }

    fun onVideoPause(offer: OfferVideo?) {
        offer ?: return
        RXLogUtil.d("onVideoPause")

        sendVideoEvent(
            if (isRewardedVideo) "rx_rv_pause" else "rx_inter_pause",
            offer, videoProgress
        )
    }

    fun onVideoReady(offer: OfferVideo?) {
        offer ?: return

        videoTrackingBean = VideoTrackingBean.fromJson(offer.adTracking)
        videoTrackingBean.upVideoLoaded()

        trackProgress.run {
            clear()
            // Refilling the list lets a replayed or new video report every milestone again.
            addAll(listOf(25, 50, 75, 100))
        }
    }

    fun onVideoResume(offer: OfferVideo?) {
        offer ?: return
        RXLogUtil.d("onVideoResume")

        sendVideoEvent(
            if (isRewardedVideo) "rx_rv_resume" else "rx_inter_resume",
            offer, videoProgress
        )
    }

}
