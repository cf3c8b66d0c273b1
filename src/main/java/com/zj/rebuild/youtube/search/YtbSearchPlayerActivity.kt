/*
 * Shows one searched video with a title, a back button and a share button. start() packs the video
 * id and title into the intent; preInitContent reads them, initView binds the views, and initData
 * hands the YtbSearchController to a shared controller under the key "ytb_search_running" and
 * starts playback. onPause pauses, onResume rebinds the view under the same key and resumes, and
 * finish stops the controller. The share button stays disabled until the controller reports
 * playing.
 */
package com.zj.rebuild.youtube.search

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.player.ut.PlayStateChangeListener
import com.zj.player.z.ZController
import com.zj.provider.base.RBaseActivity
import com.zj.provider.proctol.SourceTypeIn
import com.zj.provider.service.home.feed.data.SourceDataType
import com.zj.rebuild.R
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.rebuild.youtube.YoutubeUploadActivity

class YtbSearchPlayerActivity : RBaseActivity() {

    companion object {
        private const val SEARCH_YTB_VIDEO_PATH = "searched_ytb_video_path"
        private const val SEARCH_YTB_VIDEO_TITLE = "searched_ytb_video_title"
        fun start(context: Context, videoId: String, curTitle: String) {
            val intent = Intent(context, YtbSearchPlayerActivity::class.java).apply {
                putExtra(SEARCH_YTB_VIDEO_PATH, videoId)
                putExtra(SEARCH_YTB_VIDEO_TITLE, curTitle)
            }
            context.startActivity(intent)
        }
    }

    override fun getContentId() = R.layout.activity_ytb_search_player_act

    private var vBack: View? = null
    private var tvTitle: TextView? = null
    private var shareToCc: View? = null
    private var ytbPlayer: YtbSearchController? = null

    private lateinit var curPath: String
    private lateinit var curTitle: String

    /**
     * Stays null if the player view is missing, so every use goes through a safe call.
     */
    private var ytbController: ZController<*, *>? = null

    override fun finish() {
        // Also reached from preInitContent on an empty id, before any controller exists, where the
        // safe call does nothing.
        ytbController?.stopNow(true)
        super.finish()
    }

    override fun initData() {
        // Reads the lateinit curPath and curTitle, so preInitContent must have assigned them first
        // or these reads throw.
        curTitle.apply {
            tvTitle?.text = this
        }
        ytbPlayer?.let {
            it.videoId = curPath
            it.videoTitle = curTitle
            ytbController = VideoControllerPlayers.getOrCreatePlayerWithVc(
                "ytb_search_running",
                it,
                object : SourceTypeIn {
                    override val sourceType: SourceDataType
                        get() = SourceDataType.YOUTUBE_VIDEO
                },
            )
        }
        ytbController?.playOrResume(curPath)

        // A playing state enables sharing and an invoke error disables it; a non-playing state
        // leaves the button as it is.
        ytbController?.setOnPlayingStateChangedListener(object : PlayStateChangeListener {
            override fun onState(isPlaying: Boolean, desc: String?, c: ZController<*, *>?) {
                if (isPlaying) {
                    shareToCc?.isEnabled = true
                }
            }

            override fun onStateInvokeError(e: Throwable?) {
                shareToCc?.isEnabled = false
            }
        })
    }

    override fun initListener() {
        vBack?.setOnClickListener {
            finish()
        }
        shareToCc?.setOnClickListener {
            // Clicks pass through DoubleClickUtils before logging, copying or navigating.
            if (DoubleClickUtils.isCanSimple1000Click()) {
                SensorUtils.addElementClickEvent("share_youtube", "search_detail")

                with(ClipboardHelper.getInstance(this)) {
                    // The short share link is built by appending the video id to a fixed prefix,
                    // then copied before the upload screen opens.
                    copyText("VidShare", "https://youtu.be/$curPath")
                }

                startActivity(
                    Intent(this, YoutubeUploadActivity::class.java)
                )
            }
        }
    }

    override fun initView() {
        ytbPlayer = find(R.id.act_ytb_search_vc)
        vBack = find(R.id.act_ytb_search_v_back)
        tvTitle = find(R.id.act_ytb_search_tv_title)
        shareToCc = find(R.id.act_ytb_search_tv_share)
        shareToCc?.isEnabled = false
    }

    override fun isWhiteStatus(): Boolean {
        return false
    }

    override fun onPause() {
        ytbController?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ytbPlayer?.let {
            // The view is reattached under the same key used in initData before playback resumes
            // with the same id.
            ytbController?.updateViewController(
                "ytb_search_running",
                it
            )
            ytbController?.playOrResume(curPath)
        }
    }

    override fun preInitContent() {
        // Missing extras become empty strings. An empty id shows a prompt and finishes, and both
        // fields are still assigned, so later reads do not throw.
        curPath = intent.getStringExtra(SEARCH_YTB_VIDEO_PATH) ?: ""
        curTitle = intent.getStringExtra(SEARCH_YTB_VIDEO_TITLE) ?: ""

        if (curPath.isEmpty()) {
            ToastUtils.showPromptBox(this, "Invalid video path!")
            finish()
        }
    }
}
