/*
 * Drives detail-page video playback on top of the list controller, keeping the controls after the
 * video ends and showing a finish overlay with replay and share buttons over the thumbnail. The
 * play, pause, stop, error and completion callbacks start and stop VideoPlayTimeRecorder, so watch
 * duration is measured only between onPlay and the next stop-type callback. onCompleted adds the
 * overlay under the tag "video_detail_overlay", and the playing-state listener registered in init
 * removes it again; both use the same lazily inflated view. bindData builds the VideoDetailIn that
 * fills the full-screen layout, and every analytics event here reports the page as "detail".
 */
package com.zj.rebuild.common.controllers

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.zj.player.interfaces.VideoDetailIn
import com.zj.player.z.ZVideoView
import com.zj.provider.common.utils.VideoPlayTimeRecorder
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.base.controllers.BaseAnalyticsListController
import com.zj.rebuild.common.dfi.FeedVideoDetailDataFillingIn
import java.lang.ref.WeakReference

class VideoDetailController @JvmOverloads constructor(
    c: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) :
    CCListVideoController(
        c,
        attr,
        def
    ) {
    /**
     * Inflated once, on first access, with no parent, so one instance is added in onCompleted,
     * matched by reference in the state listener and faded in onTrack.
     */
    @delegate:SuppressLint("InflateParams")
    private val finishOverrideView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.finish_override_view, null, false).also { v ->
            v.findViewById<View>(R.id.finish_override_view_replay).setOnClickListener {
                (finishOverrideView.parent as? ViewGroup)?.removeView(v)
                controller?.playOrResume()
                // Replay logs an empty remarks string, while the share buttons pass the platform's
                // remarks tag.
                analytic("video_finish_replay", "")
            }
            // Each share button goes through the private onShare, which logs the click and then
            // forwards to the public onShare callback.
            v.findViewById<View>(R.id.finish_override_view_share_facebook).setOnClickListener {
                onShare(SharePlatform.shareFacebook, it)
            }
            v.findViewById<View>(R.id.finish_override_view_share_message).setOnClickListener {
                onShare(SharePlatform.shareMessages, it)
            }
            v.findViewById<View>(R.id.finish_override_view_share_whats_app).setOnClickListener {
                onShare(SharePlatform.shareWhatapp, it)
            }
            v.findViewById<View>(R.id.finish_override_view_share_line).setOnClickListener {
                onShare(SharePlatform.shareLine, it)
            }
        }
    }
    /**
     * Set only by setOnFullScreenListener and invoked before the superclass handles the change.
     */
    private var onFullScreen: ((Boolean) -> Unit)? = null
    /**
     * Host-supplied handler; from the finish overlay it gets the clicked button, the platform, the
     * current bean and a rating of -1.
     */
    var onShare: ((view: View, platform: SharePlatform, data: VideoSource?, rating: Int) -> Unit)? =
        null
    /**
     * Removes the finish overlay when a playing-state change arrives while it is attached under
     * the tag used in onCompleted.
     */
    private val onPlayStateChangedListener: (ZVideoView) -> Unit = { vc ->
        val tag = "video_detail_overlay"
        if (vc.containsOverlayView(tag, WeakReference(finishOverrideView))) {
            vc.removeView(tag, WeakReference(finishOverrideView))
        }
    }

    init {
        // Registered in init so the listener exists before any playback callback can arrive.
        super.setPlayingStateListener(onPlayStateChangedListener)
    }

    /**
     * Returning false keeps the controller attached after completion, where the finish overlay is
     * shown.
     */
    override fun clearControllerWhenCompleted(): Boolean {
        //播放完毕状态下，不清除控制器
        return false
    }

    /**
     * Logs only when a current bean exists, and always sends an empty group, unlike onAnalytic.
     */
    private fun analytic(elementName: String, remarksType: String) {
        getCurBean()?.let { bean ->
            SensorUtils.addElementClickEvent(
                elementName,
                "detail",
                "",
                bean.authorIdOrUserOpenId,
                bean.sourceType.name,
                bean.sourceId,
                remarksType,
                bean.classification ?: ""
            )
        }
    }

    private fun onShare(platform: SharePlatform, v: View) {
        analytic("video_finish_share", getRemarksTag(platform.platform))
        onShare?.invoke(v, platform, getCurBean(), -1)
    }

    /**
     * True only in full screen with a group visible in feed; a null group gives false.
     */
    override fun isVoteViewShow(d: VideoSource): Boolean {
        return isFullScreen() && d.group?.visibleInFeed() == true
    }

    /**
     * 播放完成，添加遮罩
     */
    override fun onCompleted(path: String, isRegulate: Boolean) {
        super.onCompleted(path, isRegulate)
        // Ends the watch-time measurement that onPlay started.
        VideoPlayTimeRecorder.stopRecordPlaying()
        // Adds the overlay at z 10f; the lambda gets the layout params and must return them.
        addOverlayView("video_detail_overlay", 10f, WeakReference(finishOverrideView)) { rl ->
            //自定义布局规则，剧中
            rl.addRule(RelativeLayout.CENTER_IN_PARENT)
            // With a thumbnail, aligning all four edges to its id makes the overlay cover exactly
            // its bounds; otherwise the overlay is only centered.
            thumbView?.let {
                val id = it.id
                rl.addRule(RelativeLayout.ALIGN_END, id)
                rl.addRule(RelativeLayout.ALIGN_START, id)
                rl.addRule(RelativeLayout.ALIGN_TOP, id)
                rl.addRule(RelativeLayout.ALIGN_BOTTOM, id)
            }
            rl
        }
    }

    override fun onError(e: Exception?) {
        super.onError(e)
        VideoPlayTimeRecorder.stopRecordPlaying()
    }

    override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
        onFullScreen?.invoke(isFull)
        super.onFullScreenChanged(isFull, payloads)
    }

    override fun onPause(path: String, isRegulate: Boolean) {
        super.onPause(path, isRegulate)
        VideoPlayTimeRecorder.stopRecordPlaying()
    }

    override fun onPlay(path: String, isRegulate: Boolean) {
        super.onPlay(path, isRegulate)
        VideoPlayTimeRecorder.startRecordPlaying("watchDuration")
    }

    /**
     * Does not call super; it only stops the recorder.
     */
    override fun onStop(path: String, isRegulate: Boolean) {
        VideoPlayTimeRecorder.stopRecordPlaying()
    }

    override fun onTrack(
        playAble: Boolean,
        start: Boolean,
        end: Boolean,
        formTrigDuration: Float
    ) {
        super.onTrack(playAble, start, end, formTrigDuration)
        // Fades the overlay out when tracking starts and back in when it ends, each over 200 ms;
        // cancelling first stops a running fade. If start and end are both true, the fade-in wins
        // because it starts last.
        if (playAble) {
            finishOverrideView.apply {
                if (start) {
                    animate().cancel()
                    animate().alpha(0f).setDuration(200).start()
                }
                if (end) {
                    animate().cancel()
                    animate().alpha(1f).setDuration(200).start()
                }
            }
        }
    }

    fun setOnFullScreenListener(onFullScreen: (Boolean) -> Unit) {
        this.onFullScreen = onFullScreen
    }

    fun startFullScreen() {
        // Always enters landscape with animation and no payloads.
        super.fullScreen(isFull = true, landscape = true, payloads = null, animation = true)
    }

    fun bindData(
        dcId: Int,
        curData: VideoSource?,
        position: Int,
        detailIn: FeedVideoDetailDataFillingIn<CCListVideoController>,
        p: List<Any>?
    ) {
        // Passes true and a mutable copy of p, or null, to the superclass binding.
        super.onBindData(position, curData, true, p?.toMutableList())
        // The full-screen layout id is dcId, and detailIn fills the inflated view with this
        // controller and the same data, position and payloads.
        this.setVideoDetailIn(object : VideoDetailIn {
            override fun getVideoDetailLayoutId(): Int {
                return dcId
            }

            override fun onFullScreenLayoutInflated(view: View, pagePosition: Any?) {
                detailIn.onBind(
                    view,
                    this@VideoDetailController,
                    curData,
                    position,
                    p
                )
            }
        })
    }

    /**
     * A null bean gives empty strings for group, author and classification.
     */
    override fun getAnalyticsParam(bean: VideoSource?): BaseAnalyticsListController.AnalyticsParam {
        return AnalyticsParam(
            "detail",
            bean?.group?.groupName ?: "",
            bean?.authorIdOrUserOpenId ?: "",
            bean?.classification ?: ""
        )
    }

    override fun onAnalytic(bean: VideoSource?, elementName: String, remarks: String) {
        SensorUtils.addElementClickEvent(
            elementName,
            "detail",
            bean?.group?.groupName ?: "",
            bean?.authorIdOrUserOpenId ?: "",
            bean?.sourceType?.name ?: "",
            bean?.sourceId ?: "",
            remarks,
            bean?.classification ?: ""
        )
    }

    override fun onPlayEvent(
        bean: VideoSource?,
        replay: String,
        playingDuration: String,
        completed: String
    ) {
        // Null bean fields become empty strings, and duration is sent as text.
        SensorUtils.addVideoPlayedEvent(
            "detail",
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
