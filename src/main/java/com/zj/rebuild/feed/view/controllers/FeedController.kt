/*
 * Adapts the chest list controller for the feed. It turns on the timer view and shows the vote
 * view only in full screen. Entering full screen claims the silent-time progress reward, and each
 * pause logs an event. Analytics and play reports use "detail" as the page in full screen, or the
 * adapter page title otherwise. Overrides that call super run the base behaviour first.
 */
package com.zj.rebuild.feed.view.controllers

import android.content.Context
import android.util.AttributeSet
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.privilege.SilentTimeController
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.base.controllers.BaseAnalyticsListController
import com.zj.rebuild.common.controllers.ChestListController

class FeedController @JvmOverloads constructor(c: Context, attr: AttributeSet? = null, def: Int = 0) : ChestListController(c, attr, def) {

    override val showTimerView: Boolean = true

    override fun isVoteViewShow(d: VideoSource): Boolean {
        // A null group makes the safe call yield null, which is not true, so the vote view stays
        // hidden.
        return isFullScreen() && d.group?.visibleInFeed() == true
    }

    override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
        super.onFullScreenChanged(isFull, payloads)
        // The reward is claimed only when switching into full screen, not when leaving it.
        if (isFull) {
            SilentTimeController.claimTimeProgressReward()
        }
    }

    override fun onPause(path: String, isRegulate: Boolean) {
        super.onPause(path, isRegulate)
        CCNewAnalyze.event("video_pause")
    }

    /**
     * A null bean or missing field becomes an empty string, so every parameter is non-null.
     */
    override fun getAnalyticsParam(bean: VideoSource?) = BaseAnalyticsListController.AnalyticsParam(
        if (isFullScreen()) "detail" else pageTitleInAdapterMode,
        bean?.group?.groupName ?: "",
        bean?.authorIdOrUserOpenId ?: "",
        bean?.classification ?: ""
    )

    override fun onAnalytic(bean: VideoSource?, elementName: String, remarks: String) {
        SensorUtils.addElementClickEvent(
            elementName,
            if (isFullScreen()) "detail" else pageTitleInAdapterMode,
            bean?.group?.groupName ?: "",
            bean?.authorIdOrUserOpenId ?: "",
            bean?.sourceType?.name ?: "",
            bean?.sourceId ?: "",
            remarks,
            bean?.classification ?: "",
            "feed_video_pull_from" to (bean?.videoPullFrom ?: "")
        )
    }

    override fun onPlayEvent(
        bean: VideoSource?,
        replay: String,
        playingDuration: String,
        completed: String
    ) {
        // Duration becomes text, or empty when absent; replay, playingDuration and completed pass
        // through unchanged.
        SensorUtils.addVideoPlayedEvent(
            if (isFullScreen()) "detail" else pageTitleInAdapterMode,
            bean?.group?.groupName ?: "",
            bean?.duration?.toString() ?: "",
            bean?.videoTitle ?: "",
            bean?.authorIdOrUserOpenId ?: "",
            bean?.sourceType?.name ?: "",
            bean?.sourceId ?: "",
            replay,
            playingDuration,
            completed,
            bean?.classification ?: ""
        )
    }
}
