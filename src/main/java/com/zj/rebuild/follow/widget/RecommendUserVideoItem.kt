/*
 * Shows a recommended user's video as a thumbnail with a view count, and plays it full screen in
 * an embedded VideoDetailController when the thumbnail is tapped. setData must run before play,
 * because play reads the stored VideoSource and returns early when it has no videoPath. The
 * anonymous VideoDataIn adapter sends detail callbacks back to the same controller. The
 * full-screen listener starts playback on entering full screen and stops video on leaving, and
 * window focus pauses or resumes the player only while full screen.
 */
package com.zj.rebuild.follow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.utils.GlideRoundTransform
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.player.z.ZController
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.common.controllers.CCListVideoController
import com.zj.rebuild.common.controllers.VideoDetailController
import com.zj.rebuild.common.dfi.VideoAdapterConfigs
import com.zj.rebuild.common.dfi.VideoDataIn
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.views.DrawableTextView
import com.zj.views.ut.DPUtils

class RecommendUserVideoItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    private var controller: ZController<*, *>? = null
    private var curData: VideoSource? = null
    private val vcId = R.id.follow_user_video_vc
    private val dcId = R.layout.video_details_content
    internal lateinit var videoController: VideoDetailController
    internal lateinit var config: VideoAdapterConfigs
    private val videoDataIn by lazy {
        object: VideoDataIn<CCListVideoController>(vcId) {
            /**
             * The lazy adapter reads the outer config the first time it is used, after init has
             * assigned it, so the lateinit field is set by then.
             */
            private val config = this@RecommendUserVideoItem.config
            override fun getConfig(): VideoAdapterConfigs {
                return config
            }

            override fun notifyChanged(position: Int, payload: Any?) {
                // A null payload is replaced with a fixed non-null value, so the controller always
                // gets a payload.
                videoController.onDetailViewNotifyChanged(payload ?: 1874339)
            }

            override fun removeAt(position: Int) {
                // Removing the item from the detail view is handled as leaving full screen.
                videoController.fullScreen(false)
            }

            override fun analytic(elementName: String, remarks: String, d: VideoSource?) {
                // Missing source fields are sent as empty strings, so every one of the eight
                // arguments is non-null.
                SensorUtils.addElementClickEvent(
                    elementName,
                    "detail",
                    d?.group?.groupName?:"",
                    d?.authorIdOrUserOpenId?:"",
                    d?.sourceType?.name?:"",
                    d?.sourceId?:"",
                    remarks,
                    d?.classification?:"")
            }
        }
    }
    private val ivBg: ImageView
    private val watchNum: DrawableTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.item_follow_users_video_view, this, true)
        videoController = findViewById(vcId)
        config = VideoAdapterConfigs().apply {
            // The share title is hidden only in max full screen; if the controller is null, the
            // title defaults to shown.
            this.videoToolsConfigs.shareConfig.showTitle = { videoController?.isFullMaxScreen()?.not()?:true }
        }
        ivBg = findViewById(R.id.follow_user_video_iv_bg)
        watchNum = findViewById(R.id.follow_user_video_dtv_watch_num)
        videoController.setOnFullScreenListener {
            // Entering full screen resumes with the current path, or with an empty path when no
            // data is set.
            if(it) controller?.playOrResume(curData?.videoPath?:"")
            else{
                VideoControllerPlayers.stopVideo()
            }
        }
        videoController.onShare = { v, platform, action, _ ->
            videoDataIn.utilsIn.onShare(v, platform, action, -1, !videoController.isFullMaxScreen())
        }
        ivBg.setOnClickListener {
            SensorUtils.addElementClickEvent("video_click", "follow",
                curData?.insGroupName?:"",
                curData?.authorIdOrUserOpenId?:"",
                "video",
                curData?.uniqueId?:""
            )
            play()
        }
    }
    private fun bindData(pl: Any? = null){
        // Binds the detail layout at position 0 and wraps an optional payload in a one-item list.
        videoController.bindData(dcId, curData, 0, videoDataIn.detailIn, if(pl != null) listOf(pl) else emptyList())
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only when the adapter reports it handled the key; otherwise the
            // default handling runs.
            if (videoDataIn.onKeyBackDown()) true else super.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Focus changes affect playback only in full screen, so the thumbnail state never starts
        // or pauses the player.
        if(videoController.isFullScreen()){
            if(hasWindowFocus){
                controller?.playOrResume()
            }else{
                controller?.pause()
            }
        }
    }
    fun play() {
        // The player is looked up by this class's simple name, which is the same key for every
        // instance.
        controller = VideoControllerPlayers.getOrCreatePlayerWithVc(RecommendUserVideoItem::class.java.simpleName, videoController, data = curData)
        // With no data or no video path, this returns before binding or entering full screen.
        controller?.setData(curData?.videoPath ?: return)
        bindData()
        videoController.startFullScreen()
    }
    fun setData(data: VideoSource) {
        this.curData = data
        // The thumbnail is center-cropped to a fixed 164 by 98 dp size and then rounded by
        // GlideRoundTransform.
        Glide.with(ivBg).load(data.imagePath).centerCrop().override(DPUtils.dp2px(164f), DPUtils.dp2px(98f))
            .transform(GlideRoundTransform(8)).into(ivBg)
        watchNum.text = StringUtils.num2k(data.viewCount)
    }
}
