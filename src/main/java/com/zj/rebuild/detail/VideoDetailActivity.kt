/*
 * Shows one video's detail page from either a serialized VideoSource or a source id passed in the
 * launching intent. initData parses the data, or fetches it through getData when parsing yields
 * nothing, and both paths end in setData, which binds the shared player and the
 * VideoDetailController view. While the activity is not resumed, setData only stores the data and
 * sets a flag, and onResume replays the binding later. Changes and deletions reported by the
 * detail view are written into the activity's own intent, which finish returns as the result
 * together with the current data as JSON.
 */
package com.zj.rebuild.detail

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import com.alibaba.fastjson.JSON
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.player.z.ZController
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.service.home.feed.api.FeedApi
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.partition.beans.SimpleEpisodeInfo
import com.zj.rebuild.R
import com.zj.rebuild.common.controllers.CCListVideoController
import com.zj.rebuild.common.controllers.VideoDetailController
import com.zj.rebuild.common.dfi.VideoAdapterConfigs
import com.zj.rebuild.common.dfi.VideoDataIn
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import com.ixrazo.baselibrary.utils.SensorUtils

/**
 *
 * 视频详细页
 *
 */
@PageName("detail")
class VideoDetailActivity : RBaseActivity() {
    /**
     * Player currently bound to this page. setData compares it with the one handed out next, and
     * onResume checks its runningName to see whether another page has taken it.
     */
    private var controller: ZController<*, *>? = null
    /**
     * Set when setData runs while the page is not resumed. onResume clears it and calls setData
     * again with the stored data.
     */
    private var inBackgroundLoading: Boolean = false

    private var videoSourceId: String? = null
    private val contentId = R.layout.act_video_details_content

    private val vcId = R.id.act_video_detail_vc

    private val dcId = R.layout.video_details_content

    private lateinit var videoController: VideoDetailController
    private lateinit var blvLoading: BaseLoadingView
    private var btnBack: ImageView ?= null
    private var line: View ?= null

    private var curData: VideoSource ?=null
    private var resultIntent: Intent? = null

    /**
     * The showTitle lambda reads videoController only when it is invoked, so creating config in
     * initView before videoController is assigned works, as long as the lambda is not called
     * before that assignment.
     */
    private val config by lazy {
        val configs = VideoAdapterConfigs()
        configs.videoToolsConfigs.shareConfig.showTitle = {
            !videoController.isFullMaxScreen()
        }
        configs
    }
    private val videoDataIn by lazy {
        object : VideoDataIn<CCListVideoController>(vcId){
            //统计
            override fun analytic(elementName: String, remarks: String, d: VideoSource?) {
                SensorUtils.addElementClickEvent(
                    elementName, "detail", d?.group?.groupName?:"", d?.authorIdOrUserOpenId?:"",
                    d?.sourceType?.name?:"", d?.sourceId?:"", remarks, d?.classification?:"")
            }

            override fun getConfig(): VideoAdapterConfigs {
                return config
            }

            /**
             * A null payload is replaced by a fixed number before it is forwarded. The position is
             * recorded under RESULT_CODE_BACK_VIA_DETAIL_CHANGED in resultIntent, which is the
             * activity's own intent, so finish returns it to the caller.
             */
            override fun notifyChanged(p: Int, pl: Any?) {
                videoController.onDetailViewNotifyChanged(pl?:1874339)
                resultIntent?.putExtra(RESULT_CODE_BACK_VIA_DETAIL_CHANGED, p)
            }

            /**
             * Records the deleted position in the result, then closes the page.
             */
            override fun removeAt(p: Int) {
                resultIntent?.putExtra(RESULT_CODE_BACK_VIA_DETAIL_DELETE, p)
                finish()
            }
        }
    }

    override fun getContentId(): Int {
        return contentId
    }

    override fun initData() {
        videoSourceId = intent.getStringExtra(VIDEO_SID)
        val videoInfo = intent.getStringExtra(VIDEO_INFO)

        // Without an id or serialized data there is nothing to load or fetch, so the page closes
        // at once.
        if ((videoSourceId.isNullOrEmpty()) && (videoInfo.isNullOrEmpty()) ){
            finish()
            return
        }

        // A parse failure is only logged. curData then stays null, and the elvis branch below
        // fetches the data by id.
        try {
            curData = JSON.parseObject(videoInfo, VideoSource::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Deleted content shows the NO_DATA message and reveals the back button and line. Other
        // parsed data is bound without notify, and null data goes to the network through getData.
        curData?.let {
            if (it.inDelete()){
                blvLoading.setMode(DisplayMode.NO_DATA, getString(R.string.video_content_deleted))
                btnBack?.visibility = View.VISIBLE
                line?.visibility = View.VISIBLE
            } else{
                blvLoading.setMode(DisplayMode.NORMAL)
                setData(it, false)
            }
        } ?: getData()

    }

    /**
     * Assigns blvLoading, btnBack and line, which initData uses, so this must run before initData.
     */
    override fun initView() {
        config.userAvatarClickAble = intent.getBooleanExtra(INTENT_KEY_AVATAR_CLICKABLE, true)
        resultIntent = intent
        videoController = findViewById(vcId)
        blvLoading = findViewById(R.id.act_video_detail_blv)
        // A tap retries all of initData, which re-reads both intent extras, unless the current
        // data is known to be deleted.
        blvLoading.setOnTapListener { if (curData?.inDelete() != true) {initData()} }
        // Entering full screen starts playback. Leaving it closes the page, so the page exists
        // only while the video is in full screen.
        videoController.setOnFullScreenListener {
            if (it) {
                controller?.playOrResume(curData?.videoPath ?: "-")
            } else if (!isFinishing){
                finish()
            }
        }

        // A full VideoSource is rebound with notify true. A SimpleEpisodeInfo carries only an id,
        // so it replaces videoSourceId and a fetch follows.
        videoController.onNewSourceListener = {
            if (it is VideoSource) {
                setData(it, true)
            } else if (it is SimpleEpisodeInfo) {
                videoSourceId = it.sourceId
                getData()
            }
        }

        videoController.onShare = { view: View, postPlatform: SharePlatform, videoSource: VideoSource?, _: Int ->
            videoDataIn.utilsIn.onShare(
                view,
                postPlatform,
                videoSource,
                -1,
                !videoController.isFullMaxScreen()
            )
        }

        btnBack = findViewById(R.id.video_detail_back)
        line = findViewById(R.id.video_detail_line)
        btnBack?.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Stops any playing video and shows the loading state before checking the id. An empty id
     * closes the page, and any failed or empty response shows NO_NETWORK.
     */
    private fun getData() {
        VideoControllerPlayers.stopVideo()
        blvLoading.setMode(DisplayMode.LOADING)
        val sid = videoSourceId
        if (sid.isNullOrEmpty()) {
            finish()
            return
        }
        FeedApi.getVideoSourceInfo(videoSourceId?:"") { success, data, _ ->
            if (success && data != null) {
                setData(data, false)
            } else {
                blvLoading.setMode(DisplayMode.NO_NETWORK)
            }
        }
    }

    /**
     * @param notify true 通知更新View
     */
    private fun setData(d: VideoSource?, notify: Boolean) {
        // Deleted data shows the deleted state and returns without replacing curData. Otherwise
        // the loading view turns normal and the data is stored before the resume check below.
        if (d?.inDelete() == true) {
            blvLoading.setMode(DisplayMode.NO_DATA, getString(R.string.video_content_deleted))
            btnBack?.visibility = View.VISIBLE
            line?.visibility = View.VISIBLE
            return
        }else{
            blvLoading.setMode(DisplayMode.NORMAL)
        }
        curData = d
        if (!isResume()) {
            inBackgroundLoading = true
            return
        }

        if (isFinishing || isDestroyed) {
            return
        }

        // Players are keyed by this activity's simple name. If a different player replaces the
        // previous one, the old playback is stopped first.
        val ctrl = VideoControllerPlayers.getOrCreatePlayerWithVc(VideoDetailActivity::class.java.simpleName, videoController, d)
        if (controller != null && ctrl != controller) {
            VideoControllerPlayers.stopVideo()
        }
        controller = ctrl?.also { it.setData(d?.videoPath?:"") }
        bindData(notify)

        // When already in full screen, playback starts here. Otherwise startFullScreen triggers
        // the full-screen listener, which starts it.
        if (videoController.isFullScreen()) {
            controller?.playOrResume(curData?.videoPath ?: "-")
        } else {
            videoController.startFullScreen()
        }
    }

    private fun bindData(notify: Boolean) {
        // When the extra is present its value is used, with -1 only if it cannot be read as an
        // int. When it is absent, 0 is used.
        val comment = if (intent.hasExtra(INTENT_KEY_COMMENT_POSITION)){
            intent.getIntExtra(INTENT_KEY_COMMENT_POSITION, -1)
        }else{
            0
        }
        videoController.bindData(dcId, curData, comment, videoDataIn.detailIn, null)
        if (notify) {
            videoController.onDetailViewNotifyChanged(null)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With data loaded, the back key is always consumed. If videoDataIn does not handle it,
        // full screen is left, and the full-screen listener then finishes the page.
        return if (curData != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!videoController.isFullScreen()) {
                super.onKeyDown(keyCode, event)
            }
            if (!videoDataIn.onKeyBackDown()) {
                videoController.fullScreen(false, true, null)
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Stores the latest data under VIDEO_INFO and returns RESULT_OK with the same intent that
     * holds the change and delete positions. overridePendingTransition(0, 0) turns off the exit
     * animation.
     */
    override fun finish() {
        VideoControllerPlayers.stopVideo()
        try {
            intent?.putExtra(VIDEO_INFO, JSON.toJSONString(curData))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        controller?.pause()
    }

    /**
     * A pending load is replayed first. If this page still owns the player, it rebinds when the
     * view has no bound controller and otherwise resumes playback. If another page has taken the
     * player, it rebinds when data exists.
     */
    override fun onResume() {
        super.onResume()
        if (inBackgroundLoading) {
            inBackgroundLoading = false
            setData(curData, false)
        } else if (curData != null && controller?.runningName == VideoDetailActivity::class.java.simpleName) {
            if (!videoController.isBindingController) {
                setData(curData, false)
            } else {
                controller?.playOrResume()
            }
        } else if (controller?.runningName != VideoDetailActivity::class.java.simpleName) {
            if (curData != null){
                setData(curData, false)
            }
        }
    }


    companion object {
        const val INTENT_KEY_COMMENT_POSITION = "comment_position"
        const val INTENT_KEY_AVATAR_CLICKABLE = "avatar_click"

        const val RESULT_CODE_BACK_VIA_DETAIL_CHANGED = "need_update"
        const val RESULT_CODE_BACK_VIA_DETAIL_DELETE = "delete_video"

        const val VIDEO_SID = "video_sid"
        const val VIDEO_INFO = "video_info"
    }
}
