/*
 * Drives list video items for a user's uploads by overlaying a status view on each item and
 * sending analytics events. The overlay is attached at z-point 12 on binds without payloads and
 * filled from the bound VideoSource. It is hidden in full screen and faded out while tracking
 * runs. Its quantity layout is hidden on play and shown again on reset. Analytics methods use
 * "detail" as page title in full screen, otherwise pageTitleInAdapterMode, and send empty strings
 * for missing bean fields.
 */
package com.zj.rebuild.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.base.controllers.BaseAnalyticsListController
import com.zj.rebuild.common.controllers.CCListVideoController
import java.lang.ref.WeakReference

class MyUploadController @JvmOverloads constructor(
    c: Context,
    attr: AttributeSet? = null,
    def: Int = 0
): CCListVideoController(c,attr,def) {

    /**
     * A single overlay instance is created per controller and reused on every bind, so it always
     * shows the values of the most recently bound item.
     */
    private val videoStatusView = VideoStatusView(context)

    override fun isVoteViewShow(d: VideoSource): Boolean {
        // A null group makes the safe call yield null, and null == true is false, so the vote view
        // stays hidden even in full screen.
        return isFullScreen() &&  d.group?.visibleInFeed() == true
    }

    override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
        super.onFullScreenChanged(isFull, payloads)
        // The overlay is shown in the list and hidden in full screen, where the detail layout
        // takes over.
        videoStatusView.visibility = if (isFull) View.GONE else View.VISIBLE
    }

    override fun onPlay(path: String, isRegulate: Boolean) {
        super.onPlay(path, isRegulate)
        videoStatusView.setVideoQuantityLayoutShow(false)
    }

    override fun onTrack(playAble: Boolean, start: Boolean, end: Boolean, formTrigDuration: Float) {
        super.onTrack(playAble, start, end, formTrigDuration)
        if (playAble) {
            if (start) {
                // Cancelling first stops a fade that is still running, so the new 200 ms fade
                // starts from the current alpha instead of competing with it. If start and end
                // arrive close together, the view settles at alpha 1.
                videoStatusView.animate().cancel()
                videoStatusView.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .start()
            }
            if (end) {
                videoStatusView.animate().cancel()
                videoStatusView.animate().alpha(1f).setDuration(200).start()
            }
        }
    }

    override fun reset(isNow: Boolean, isRegulate: Boolean, isShowPlayBtn: Boolean, isShowThumb: Boolean, isShowBackground: Boolean, isSinkBottomShader: Boolean) {
        super.reset(isNow, isRegulate, isShowPlayBtn, isShowThumb, isShowBackground, isSinkBottomShader)
        videoStatusView.setVideoQuantityLayoutShow(true)
    }

    override fun getAnalyticsParam(bean: VideoSource?): BaseAnalyticsListController.AnalyticsParam {
        // In full screen the title is always "detail", whatever the adapter title is.
        val pageTitle = if (isFullScreen()) "detail" else pageTitleInAdapterMode
        val groupId = bean?.group?.groupName ?: ""
        val id = bean?.authorIdOrUserOpenId ?: ""
        val classification: String = bean?.classification ?: ""

        return BaseAnalyticsListController.AnalyticsParam(pageTitle, groupId, id, classification)
    }

    override fun onAnalytic(bean: VideoSource?, elementName: String, remarks: String) {
        val pageTitle = if (isFullScreen()) "detail" else pageTitleInAdapterMode
        val groupName = bean?.group?.groupName ?: ""
        val authorId = bean?.authorIdOrUserOpenId ?: ""
        val sourceType = bean?.sourceType?.name ?: ""
        val sourceId = bean?.sourceId ?: ""
        val classification: String = bean?.classification ?: ""
        SensorUtils.addElementClickEvent(
            elementName, pageTitle, groupName,
            authorId, sourceType, sourceId, remarks, classification
        )
    }

    override fun onBindData(index: Int, curBean: VideoSource?, playAble: Boolean, pl: List<Any>?) {
        super.onBindData(index, curBean, playAble, pl)
        // Only binds without payloads re-add and refill the overlay. Partial updates that carry
        // payloads leave it as it is.
        if (pl.isNullOrEmpty()) {
            val layoutParams1 = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addViewWithZPoint(
                "uploadStatusViews",
                WeakReference(videoStatusView),
                12f,
                layoutParams1
            )
            // With a null bean the overlay stays attached but keeps whatever values it showed
            // before.
            if (curBean != null) {
                videoStatusView.setVideoStateOrViewNum(
                    curBean.status,
                    curBean.newVideo,
                    curBean.fonGrade,
                    curBean.viewNum,
                    curBean.duration
                )
            }
        }
    }

    override fun onPlayEvent(
        bean: VideoSource?,
        replay: String,
        playingDuration: String,
        completed: String
    ) {
        val pageTitle = if (isFullScreen()) "detail" else pageTitleInAdapterMode
        val groupId = bean?.group?.groupName ?: ""
        // A missing duration becomes an empty string, not "0".
        val duration = bean?.duration?.toString() ?: ""
        val videoName = bean?.videoTitle ?: ""
        val id = bean?.authorIdOrUserOpenId ?: ""
        val sourceType = bean?.sourceType?.name ?: ""
        val sourceId = bean?.sourceId ?: ""
        val classification: String = bean?.classification ?: ""
        SensorUtils.addVideoPlayedEvent(
            pageTitle,
            groupId,
            duration,
            videoName,
            id,
            sourceType,
            sourceId,
            replay,
            playingDuration,
            completed, classification
        )
    }
}
