/*
 * Shows a video's cover and vote count as a tile, and on a cover tap plays that video full screen
 * in the embedded VideoDetailController. setData stores the VideoSource and loads the cover; the
 * click handler logs an event and calls play. play gets a shared player tied to the controller,
 * gives it the video path, binds detail content and enters full screen. The full-screen listener
 * resumes playback on entering and stops the shared player on leaving. VideoDataInImpl routes
 * detail-view callbacks back to this item, so setData must come before play.
 */
package com.zj.rebuild.youtube.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.utils.GlideRoundTransform
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.player.z.ZController
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.common.controllers.CCListVideoController
import com.zj.rebuild.common.controllers.VideoDetailController
import com.zj.rebuild.common.dfi.VideoAdapterConfigs
import com.zj.rebuild.common.dfi.VideoDataIn
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.views.DrawableTextView
import com.zj.views.ut.DPUtils

class DiscoverChallengeUserVideoItem @JvmOverloads constructor(context: Context,
                                                               attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val vcId = R.id.discover_user_video_vc
    private val dcId = R.layout.video_details_content
    /**
     * Lazy, so the impl reads config on first use; changes to config made before that point are
     * picked up.
     */
    private val videoDataIn by lazy { VideoDataInImpl(this, vcId) }

    internal val videoController: VideoDetailController
    internal var config =
        VideoAdapterConfigs()
    private val ivBg: ImageView
    private val watchNum: DrawableTextView
    private var curData: VideoSource? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_discover_users_video_view, this, true)
        videoController = findViewById(vcId)
        // The share title is shown unless the controller reports max full screen; a null state
        // counts as not max.
        config.videoToolsConfigs.shareConfig.showTitle = {
            videoController.isFullMaxScreen != true
        }
        ivBg = findViewById(R.id.discover_user_video_iv_bg)
        watchNum = findViewById(R.id.discover_user_video_dtv_watch_num)

        videoController.onFullScreenListener = { isFull ->
            if (isFull) {
                // Falls back to an empty path when no data has been set.
                controller?.playOrResume(curData?.videoPath ?: "")
            } else {
                VideoControllerPlayers.stopVideo()
            }
        }
        // Forwards the share with position -1, as this item is not part of a list.
        videoController.onShare = { v, platform, source, _ ->
            videoDataIn.utilsIn.onShare(
                v,
                platform,
                source,
                -1,
                videoController.isFullMaxScreen != true
            )
        }

        ivBg.setOnClickListener {
            SensorUtils.addElementClickEvent("interest_video_click",
                "discover",
                curData?.insGroupName ?: "",
                curData?.authorIdOrUserOpenId ?: "",
                curData?.type ?: "",
                curData?.uniqueId ?: "")
            play()
        }
    }

    /**
     * Null until play runs, so focus changes and full-screen entry do nothing to playback before
     * that.
     */
    private var controller: ZController<*, *>? = null

    private fun bindData(pl: Any?) {
        // A null payload becomes an empty list, not a list holding null.
        videoController.bindData(dcId, curData, 0, videoDataIn.detailIn,
            if (pl != null) listOf<Any>(pl)
            else emptyList()
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed when the detail data handler takes it; otherwise normal key
            // handling runs.
            return if (videoDataIn.onKeyBackDown()) true else super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 播放窗口获取或失去焦点
     * 失去焦点暂停播放 获取焦点恢复播放
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Only reacts while full screen, so a tile that is not playing never starts on focus gain.
        if (videoController.isFullScreen) {
            if (hasWindowFocus) {
                controller?.playOrResume()
            } else {
                controller?.pause()
            }
        }
    }

    fun play() {
        val tag = DiscoverChallengeUserVideoItem::class.java.simpleName
        controller = VideoControllerPlayers
            .getOrCreatePlayerWithVc<CCListVideoController>(tag, videoController, curData)
        // Without data or a path, play returns here, before binding and full screen, although
        // controller is already set.
        controller?.setData(curData?.videoPath ?: return)
        bindData(null)
        videoController.startFullScreen()
    }

    fun setData(data: VideoSource) {
        val context = this
        curData = data
        // Here context is this item, not an Android Context.
        Glide.with(context.ivBg)
            .load(data.imagePath)
            .centerCrop()
            .override(DPUtils.dp2px(102f), DPUtils.dp2px(102f))
            .transform(GlideRoundTransform(8))
            .into(context.ivBg)
        watchNum.text = StringUtils.num2k(data.voteCount)
    }

    private class VideoDataInImpl(val item: DiscoverChallengeUserVideoItem, inId: Int)
        : VideoDataIn<CCListVideoController>(inId) {

        // taken once when the data source is created
        private val adapterConfigs: VideoAdapterConfigs = item.config

        /**
         * Returns the snapshot taken at construction, even if item.config is later reassigned.
         */
        override fun getConfig(): VideoAdapterConfigs = adapterConfigs
        override fun analytic(elementName: String, remarks: String, d: VideoSource?) {
            SensorUtils.addElementClickEvent(elementName,
                "detail",
                d?.group?.groupName ?: "",
                d?.authorIdOrUserOpenId ?: "",
                d?.sourceType?.name ?: "",
                d?.sourceId ?: "",
                remarks,
                d?.classification ?: "")
        }

        override fun notifyChanged(position: Int, pl: Any?) {
            // A null payload is replaced by a fixed value, so the controller always gets a
            // non-null payload.
            item.videoController.onDetailViewNotifyChanged(pl ?: 1874339)
        }

        override fun removeAt(position: Int) {
            // Removal just leaves full screen; position is ignored.
            item.videoController.fullScreen(false)
        }
    }
}
