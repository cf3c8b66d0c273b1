/*
 * Shows a video with a play overlay, seek bar and loading view for one challenge history ranking
 * entry. setData stores the video path, registers this view through VideoControllerPlayers under
 * this class's simple name and loads the cover image. Once onControllerBind supplies the
 * ZController, play starts if a path is set. Player callbacks then drive the loading mode, the
 * play button's selected state, seek progress and VideoPlayTimeRecorder. stop() drops the
 * controller, so later play or pause calls do nothing until the next bind.
 */
package com.zj.rebuild.common.controllers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.player.base.InflateInfo
import com.zj.player.ut.PlayQualityLevel
import com.zj.player.z.ZController
import com.zj.provider.common.utils.VideoPlayTimeRecorder
import com.zj.provider.proctol.SourceTypeIn
import com.zj.provider.service.home.feed.data.SourceDataType
import com.zj.rebuild.R
import com.zj.rebuild.base.controllers.BaseAnalyticsController
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.views.ut.DPUtils

class ChallengeHistoryController @JvmOverloads constructor(
    c: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : BaseAnalyticsController(c, attr, def) {
    /**
     * Whether the overlay is meant to be up: onPlayBtnShow sets it true, onDismissPlayBtn sets it
     * false, and a background tap flips it.
     */
    private var isFull = true

    // Any delayed message hides the play overlay again.
    private val mHandler by lazy {
        Handler(Looper.getMainLooper()) {
            onDismissPlayBtn()
            // Returning false leaves the message unhandled, so the Handler's own handleMessage
            // still runs after the dismiss.
            false
        }
    }
    /**
     * Empty means no video: setData then hides the play button, and onControllerBind skips
     * auto-play.
     */
    private var curPath = ""
    private var controller: ZController<*, *>? = null

    private val vPlay by lazy { findViewById<View>(R.id.challenge_history_ranking_iv_play) }
    private val tvChallengeTitle by lazy { findViewById<TextView>(R.id.challenge_history_ranking_head_tv_title) }
    private val tvChallengeDate by lazy { findViewById<TextView>(R.id.challenge_history_ranking_head_tv_date) }
    private val vTopView by lazy { findViewById<View>(R.id.challenge_history_ranking_v_top) }
    private val overlapView: View by lazy { findViewById<View>(R.id.challenge_history_ranking_ll_overlap) }
    private val blv: BaseLoadingView by lazy { findViewById(R.id.challenge_history_ranking_blv) }
    private val bgView by lazy { findViewById<ImageView>(R.id.challenge_history_ranking_iv_background) }
    private val sb: SeekBar by lazy { findViewById<SeekBar>(R.id.challenge_history_ranking_sb) }

    override var videoTitle: String = ""
    override var groupName: String = ""
    override var sourceId: String = ""
    override var duration: String = ""
    override var userId: String = ""
    override var typeName: String = ""
    override var pageTitle: String = ""

    init {
        inflate(c, R.layout.view_challenge_history_video_controller_content, this)
        initListener()
    }

    private fun initListener() {
        vPlay.setOnClickListener {
            // The state before the tap decides the action: selected (playing) pauses, unselected
            // plays curPath. reportPlayPause gets that prior state.
            val selected = vPlay.isSelected
            vPlay.isSelected = !selected
            if (selected) controller?.pause() else controller?.playOrResume(curPath)
            reportPlayPause(selected)
        }
        bgView.setOnClickListener {
            val c = controller
            // Taps on the cover do nothing until a controller is bound and has loaded data.
            if (c == null || !c.isLoadData) return@setOnClickListener
            isFull = !isFull
            if (isFull)
                // isLoadData is true here, so show is false: the overlay appears with a
                // transparent background, the top view is hidden, and it hides itself after 3
                // seconds.
                onPlayBtnShow(!c.isLoadData, true)
            else
                onDismissPlayBtn()
        }
        blv.setOnTapListener {
            play()
        }
    }

    private fun onDismissPlayBtn() {
        isFull = false
        overlapView.visibility = View.GONE
    }

    private fun onPlayBtnShow(show: Boolean, delay: Boolean) {
        isFull = true
        // show=true gives black at alpha 200 of 255; otherwise the color is 0, fully transparent.
        overlapView.setBackgroundColor(if (show) Color.argb(200, 0, 0, 0) else 0)
        vTopView.visibility = if (show) View.VISIBLE else View.GONE
        overlapView.visibility = View.VISIBLE
        // Clearing the pending message first restarts the 3000 ms timer. Without it, an earlier
        // tap could hide the overlay early.
        mHandler.removeMessages(109099)
        if (delay) mHandler.sendEmptyMessageDelayed(109099, 3000)
    }

    /**
     * Assumes the first child is the inflated layout root and that it is a FrameLayout; otherwise
     * the cast throws.
     */
    override fun getControllerInfo(): InflateInfo = InflateInfo(getChildAt(0) as FrameLayout, 2)

    fun completing(path: String?, isRegulate: Boolean) {

    }

    override fun onCompleted(path: String?, isRegulate: Boolean) {
        VideoPlayTimeRecorder.stopRecordPlaying()
        super.onCompleted(path, isRegulate)
        sb.progress = 0
        vPlay.isSelected = false
        path?.let {
            // When a path is given, the same video restarts 300 ms after it completes, so playback
            // loops.
            postDelayed({ controller?.playOrResume(path) }, 300)
        }
    }

    override fun onControllerBind(controller: ZController<*, *>?) {
        this.controller = controller
        // Covers setData having run before binding: playback starts as soon as a controller
        // arrives.
        if (curPath.isNotEmpty()) play()
    }

    override fun onDestroy(path: String?, isRegulate: Boolean) {
        // Removes the inflated layout; the lazy view fields keep their old references.
        removeAllViews()
    }

    override fun onError(e: Exception?) {
        super.onError(e)
        VideoPlayTimeRecorder.stopRecordPlaying()
        blv.setMode(DisplayMode.NO_DATA)
    }

    override fun onLoading(path: String?, isRegulate: Boolean) {
        overlapView.visibility = View.GONE
        blv.setMode(DisplayMode.LOADING)
    }

    override fun onPause(path: String?, isRegulate: Boolean) {
        super.onPause(path, isRegulate)
        VideoPlayTimeRecorder.stopRecordPlaying()
        vPlay.isSelected = false
    }

    override fun onPlay(path: String?, isRegulate: Boolean) {
        super.onPlay(path, isRegulate)
        VideoPlayTimeRecorder.startRecordPlaying("watchDuration")
        // Drops the cover to z 0 so the video shows. onStop raises it again to cover the surface.
        bgView.z = 0f
        vPlay.isSelected = true
        blv.setMode(DisplayMode.NORMAL)
    }

    override fun onPrepare(path: String?, duration: Long, isRegulate: Boolean) {
        sb.visibility = View.VISIBLE
    }

    fun onResume() {
        // Resumes only while the controller's runningName equals the simple-name key that setData
        // passes.
        if (controller?.runningName == ChallengeHistoryController::class.java.simpleName) {
            controller?.playOrResume()
        }
    }

    override fun onSeekChanged(
        progress: Int,
        currentTime: Long,
        isRegulate: Boolean,
        bufferTime: Long,
        totalTime: Long
    ) {
        // Progress is copied as received; the seek bar's range comes from the layout.
        sb.progress = progress
    }

    override fun onSeekingLoading(path: String?) {
        blv.setMode(DisplayMode.LOADING)
    }

    override fun onStop(path: String?, isRegulate: Boolean) {
        VideoPlayTimeRecorder.stopRecordPlaying()
        onPlayBtnShow(true, false)
        // Lifts the cover by 5dp converted to pixels, above the video at z 0.
        bgView.z = DPUtils.dp2px(5f) * 1.0f
    }

    fun play() {
        controller?.playOrResume(curPath)
    }

    fun setAnalyticsParam(
        videoTitle: String = "",
        groupName: String = "",
        sourceId: String = "",
        duration: String = "",
        userId: String = "",
        typeName: String = "",
        pageTitle: String = ""
    ) {
        this.videoTitle = videoTitle
        this.groupName = groupName
        this.sourceId = sourceId
        this.duration = duration
        this.userId = userId
        this.typeName = typeName
        this.pageTitle = pageTitle
    }

    fun setData(path: String, imgPath: String) {
        vPlay.visibility = if (path.isEmpty()) View.GONE else View.VISIBLE
        curPath = path
        VideoControllerPlayers.getOrCreatePlayerWithVc(
            ChallengeHistoryController::class.java.simpleName, this,
            object : SourceTypeIn {
                override val sourceType = SourceDataType.VIDEO
            }
        )
        // Posted so bgView has been measured. Its width and height then size the Glide request
        // instead of being 0.
        bgView.post {
            Glide.with(context)
                .load(imgPath)
                .override(bgView.width, bgView.height)
                .fitCenter()
                .into(bgView)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setTvChallengeDate(startTime: String?, stopTime: String?) {
        // A null argument prints as "null": start "a" and stop null gives "a-null".
        tvChallengeDate.text = "$startTime-$stopTime"
    }

    fun setTvChallengeTitle(title: String?) {
        // Null also becomes the text "null" here.
        tvChallengeTitle.text = title.toString()
    }

    fun stop() {
        // Stops with true and clears the reference, so play, pause and onResume do nothing until
        // onControllerBind runs again.
        controller?.stopNow(true)
        controller = null
    }

    fun onPause() {
        controller?.pause()
    }

    override fun updateCurPlayerInfo(index: Int, value: Float) {

    }

    override fun updateCurPlayingQuality(
        level: PlayQualityLevel?,
        levels: MutableList<PlayQualityLevel>?
    ) {

    }

    override fun keepScreenOnWhenPlaying(): Boolean = true

}
