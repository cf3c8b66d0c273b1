/*
 * Shows a video card's overlay controls (cover image, loading state, duration label, seek bar,
 * replay and mute buttons) and forwards the user's taps to a bound ZController. The player drives
 * it through the Controller callbacks, and the card's content arrives through setData. Mute and
 * replay taps are reported as click events through SensorUtils. Play, pause, stop, completion and
 * error callbacks feed onVideoEvent, which times each watch span from curPlayTs and reports it as
 * a play event. The mute choice lives in a companion field shared by every instance, so the next
 * video prepared in any card starts with the same setting.
 */
package com.zj.rebuild.common.controllers

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.player.base.InflateInfo
import com.zj.player.ut.Controller
import com.zj.player.ut.PlayQualityLevel
import com.zj.player.z.ZController
import com.zj.provider.proctol.FeedDataIn
import com.zj.rebuild.R
import com.zj.rebuild.feed.utl.RenderScriptBlur
import kotlin.jvm.JvmOverloads

@SuppressLint("ViewConstructor")
class VoteController @JvmOverloads constructor(
    c: Context,
    attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(c, attributeSet, defStyle), Controller {

    companion object {
        /**
         * Shared by all instances; it is written by mute taps and volume reports, and read again
         * on every onPrepare.
         */
        private var isMuteDefault = false
    }

    private val vReplay: View
    private val vLoading: BaseLoadingView
    private val ivBg: ImageView
    private val vDuration: TextView
    private val vSeekBar: SeekBar
    private val vMute: View
    private var controller: ZController<*, *>? = null
    /**
     * Start time of the current watch span in milliseconds, where 0 means the span has already
     * been reported. It is set at construction, so a stop that arrives before any play is timed
     * from when the view was built.
     */
    private var curPlayTs: Long = 0
    private val pageTitle: String = "vote"
    /**
     * Total length in seconds as text, for example "125.0", sent with every play event; it is
     * distinct from the local duration values of the same name.
     */
    private var duration = ""

    private var curData: FeedDataIn? = null
    var onComplete: (() -> Unit)? = null

    init {
        inflate(c, R.layout.fon_video_controller_content, this)
        vReplay = findViewById(R.id.fon_controller_replay)
        vLoading = findViewById(R.id.fon_controller_blv)
        ivBg = findViewById(R.id.fon_controller_iv_bg)
        vDuration = findViewById(R.id.fon_controller_v_duration)
        vSeekBar = findViewById(R.id.fon_controller_sb)
        vMute = findViewById(R.id.fon_controller_iv_mute)
        vReplay.setOnClickListener {
            vReplay.visibility = GONE
            controller?.playOrResume()

            var userId = curData?.authorIdOrUserOpenId ?: ""
            var relatedUuid = curData?.uniqueId ?: ""
            var relatedTagName = curData?.insGroupName ?: ""
            SensorUtils.addElementClickEvent(
                "video_finish_play", pageTitle, relatedTagName,
                userId, "VIDEO", relatedUuid
            )
        }
        vLoading.setOnTapListener {
            controller?.playOrResume()
        }
        vMute.setOnClickListener {
            // The icon is only flipped here while not playing; during playback it is left to
            // updateCurPlayerInfo when a volume is reported.
            val mute = !it.isSelected
            if (controller?.isPlaying() == false) {
                it.isSelected = mute
            }
            initVolume(mute)
            isMuteDefault = mute
            var userId = curData?.authorIdOrUserOpenId ?: ""
            var relatedUuid = curData?.uniqueId ?: ""
            var relatedTagName = curData?.insGroupName ?: ""
            SensorUtils.addElementClickEvent(
                "video_voice", pageTitle, relatedTagName,
                userId, "VIDEO", relatedUuid, if (mute) "quiet" else "no_quiet"
            )
        }

        curPlayTs = System.currentTimeMillis()
    }

    private fun initVolume(isMute: Boolean) {
        val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        //得到当前音量
        val current = if (isMute) 0 else mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) //音量最大
        controller?.setVolume(current, max)
    }

    override fun getControllerInfo(): InflateInfo {
        // Assumes the inflated layout's first child is a FrameLayout; the cast fails otherwise.
        return InflateInfo(getChildAt(0) as FrameLayout, 2)
    }

    override fun onControllerBind(zController: ZController<*, *>?) {
        controller = zController
    }

    override fun onPrepare(path: String, videoSize: Long, isRegulate: Boolean) {
        //更新视频总时长
        duration = (videoSize * 1.0f / 1000).toString()
        vSeekBar.visibility = View.VISIBLE
        vDuration.visibility = View.VISIBLE
        // videoSize is handled as milliseconds: 125000 gives 125 seconds, 2 minutes and 5 seconds,
        // shown as "02:05"; 12 minutes stays unpadded as "12:00".
        val duration = videoSize / 1000
        val minutes = duration / 60
        val seconds = duration % 60

        val value = String.format(
            (if (minutes < 10) "0%d" else "%d") + ":"
                    + if (seconds < 10) "0%d" else "%d", minutes,
            seconds
        )
        vDuration.text = value
        vDuration.visibility = View.VISIBLE

        //初始化音量
        if (vMute.isSelected != isMuteDefault) {
            vMute.isSelected = isMuteDefault
        }
        initVolume(isMuteDefault)
    }

    private fun onVideoEvent(isCompleted: Boolean, isPlay: Boolean) {
        val complete = if (isCompleted) "1" else "0"
        if (isPlay) {
            //开始播放
            curPlayTs = System.currentTimeMillis()
        } else {
            //暂停、结束或出错
            if (curPlayTs == 0L) {
                return
            }
            // Whole seconds, truncated. Spans under 2 seconds are dropped without resetting
            // curPlayTs, so a later stop measures from the same start: play at t, pause at t+1.5s
            // reports nothing, then stop at t+5s reports 5.
            val duration = ((System.currentTimeMillis() - curPlayTs) / 1000).toInt()
            if (duration < 2) {
                return
            }
            // Cleared before reporting so a second pause, completion or error for the same span
            // returns early instead of reporting twice.
            curPlayTs = 0
            onPlayEvent("0", duration.toString(), complete)
        }
    }

    private fun onPlayEvent(replay: String, duration: String, complete: String) {
        val relatedTagName = curData?.insGroupName ?: ""
        val title = curData?.desc ?: ""
        val videoUserId = curData?.authorIdOrUserOpenId ?: ""
        val feedType = curData?.sourceType?.name ?: ""
        val relatedUuid = curData?.uniqueId ?: ""
        // Replay is always "0" from onVideoEvent. this.duration is the total length, while the
        // duration argument is the seconds watched.
        SensorUtils.addVideoPlayedEvent(
            pageTitle, relatedTagName, this.duration, title, videoUserId,
            feedType, relatedUuid, replay, duration, complete
        )
    }

    override fun onLoading(path: String, isRegulate: Boolean) {
        vDuration.visibility = GONE
        vLoading.setMode(DisplayMode.LOADING)
    }

    override fun onPlay(path: String, isRegulate: Boolean) {
        onVideoEvent(false, true)

        vSeekBar.visibility = View.VISIBLE
        vDuration.visibility = GONE
        vReplay.visibility = GONE
        vLoading.setMode(DisplayMode.NORMAL)
    }

    override fun onPause(path: String, isRegulate: Boolean) {
        onVideoEvent(false, false)
    }

    override fun onStop(path: String?, isRegulate: Boolean) {
        vSeekBar.visibility = View.GONE
        vDuration.visibility = View.VISIBLE
        vLoading.setMode(DisplayMode.NORMAL)
    }

    override fun keepScreenOnWhenPlaying(): Boolean {
        return true
    }

    override fun onDestroy(path: String?, isRegulate: Boolean) {
        curData = null
        controller = null
    }

    override fun onCompleted(path: String, isRegulate: Boolean) {
        // Reports the span with complete "1" before running the onComplete callback and showing
        // the replay button.
        onVideoEvent(true, false)

        onComplete?.invoke()

        vSeekBar.visibility = View.GONE
        vReplay.visibility = View.VISIBLE
        vLoading.setMode(DisplayMode.NORMAL)
    }

    fun completing(path: String, isRegulate: Boolean) {

    }

    override fun onError(msg: Exception?) {
        vReplay.visibility = GONE
        vSeekBar.visibility = GONE
        vLoading.setMode(DisplayMode.NO_DATA)

        // An error closes the current watch span like a pause, so time watched before the failure
        // is still reported with complete "0".
        onVideoEvent(false, false)
    }

    override fun onSeekingLoading(path: String?) {
        vLoading.setMode(DisplayMode.LOADING)
        vReplay.visibility = GONE
    }

    override fun updateCurPlayingQuality(
        currentQ: PlayQualityLevel?,
        allQ: MutableList<PlayQualityLevel>?
    ) {

    }

    override fun updateCurPlayerInfo(volume: Int, speed: Float) {
        // Any volume of 0 or below counts as muted, and the shared default follows it.
        vMute.isSelected = volume <= 0
        isMuteDefault = volume <= 0
    }

    override fun onSeekChanged(
        progress: Int,
        position: Long,
        fromUser: Boolean,
        bufferedPosition: Long,
        duration: Long
    ) {
        // Animated setProgress exists only from API 24; older versions jump straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            vSeekBar.setProgress(progress, true)
        } else {
            vSeekBar.progress = progress
        }
    }

    fun setData(curData: FeedDataIn) {
        this.curData = curData
        // curData is stored first so events fired for this playback carry its fields. If no
        // controller is bound yet, nothing plays, but the cover is still loaded.
        controller?.playOrResume(curData.videoPath, curData)

        val imagePath = curData.imagePath

        // The cover bypasses the memory cache, starts from a thumbnail at 0.15 of full size, and
        // is blurred with RenderScriptBlur at 12 before it is shown behind the controls.
        Glide.with(ivBg).load(imagePath)
            .centerCrop()
            .thumbnail(0.15f)//创建一个原始图像的缩略图用于快速预览。
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//指定硬盘缓存策略为缓存解码后的资源
            .transform(RenderScriptBlur(context, 12))
            .into(ivBg)
    }
}
