/*
 * Binds DailyClipsBeanEntity items into a list with two row layouts: type 1 shows one picture, and
 * type 2 hosts a CCPlayer video player. convert first fills the text fields that both layouts
 * share (subject, column title, upload time and clap count). It then branches on the view type to
 * size views from the item's pixel string and to load the cover and video. Video rows play through
 * the application proxy URL when one is returned, otherwise through the complete URL. The nested
 * OnShare listener is attached on each video bind; it logs an analytics event, fetches share info,
 * runs the platform share and reports the result.
 */
package com.ixrazo.browsecenter.ui.adapter

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import cn.jzvd.ReplayShareLayer

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.ext.getCompleteVideoUrl
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.loadUrlGS
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.utils.VideoScreenShowUtil
import com.ixrazo.browsecenter.R
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.widgets.CCPlayer
import com.ixrazo.sharemiddleware.OnShareInfoCallBack
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.sharemiddleware.data.protocol.ShareBean
import com.umeng.analytics.MobclickAgent

/**
 * Starts with an empty list. Each row's view type comes from the entity's item type, which the
 * multi-item base adapter maps to a registered layout.
 */
class MyColumnListAdapter : BaseMultiItemQuickAdapter<DailyClipsBeanEntity, BaseViewHolder>(arrayListOf()) {


    /**
     * Registers one layout per item type. Type 2 is the video row and type 1 is the picture row,
     * and convert's when branches use the same two numbers.
     */
    init {
        addItemType(2, R.layout.browse_my_column_video_item)
        addItemType(1, R.layout.common_base_pictures_item)
    }

    /**
     * Rows are recycled, so every optional view has its visibility set in both branches; otherwise
     * a row could keep the state of the item it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: DailyClipsBeanEntity) {

        var mDailyClipsDesc = helper.getView<TextView>(R.id.mDailyClipsDesc)
        var mDailyClipsName = helper.getView<TextView>(R.id.mDailyClipsName)
        var mDailyClipsUploadTime = helper.getView<TextView>(R.id.mDailyClipsUploadTime)
        var mDailyClipsUploadNum = helper.getView<TextView>(R.id.mDailyClipsUploadNum)
        var mPraise_num = item.praise_num
        // Shows the raw praise count with a suffix, for example 12 becomes "12 Claps".
        mDailyClipsUploadNum.text = "${item.praise_num} Claps"
        if (item.subject.isNullOrEmpty()) {
            mDailyClipsDesc.setVisible(false)
        } else {
            mDailyClipsDesc.setVisible(true)
            mDailyClipsDesc.text = item.subject
        }

        if (item.column_title.isNullOrEmpty()) {
            mDailyClipsName.setVisible(false)
        } else {
            mDailyClipsName.setVisible(true)
            mDailyClipsName.text = item.column_title
        }

        // An upload_time of 0 counts as no time. A non-zero time is shown only when
        // LoginUtils.getShowFeedPublishTime() is true.
        if (item.upload_time == 0L) {
            mDailyClipsUploadTime.setVisible(false)
        } else {
            if (LoginUtils.getShowFeedPublishTime()) {
                mDailyClipsUploadTime.setVisible(true)
                mDailyClipsUploadTime.text = TimeFormatUtils.showFeedTime(item.upload_time)
            } else {
                mDailyClipsUploadTime.setVisible(false)
            }

        }

        when (helper.itemViewType) {
            1 -> {
                var mDailyShowPictures = helper.getView<AppCompatImageView>(R.id.mDailyShowPictures)
                var pixel = item.pixel
                // A null or empty pixel falls back to "1x1", so the height calculation always gets
                // a ratio string.
                if (pixel.isNullOrEmpty()) {
                    pixel = "1x1"
                }

                // The picture always takes the full screen width, and its height comes from the
                // pixel ratio. The params are assigned back so the view lays out again with the
                // new size.
                var mDailyShowPictures_Params = mDailyShowPictures.layoutParams
                mDailyShowPictures_Params.width = VideoScreenShowUtil.screenWidth
                mDailyShowPictures_Params.height =
                    VideoScreenShowUtil.getHProportionsSize(pixel)
                mDailyShowPictures.layoutParams = mDailyShowPictures_Params

                // The cover is loaded only when a URL is present.
                if (!item.url_cover.isNullOrEmpty()) {
                    item.url_cover?.let { mDailyShowPictures.loadUrl(item.url_cover!!) }
                }

            }

            2 -> {
                var mVideoPlayer = helper.getView<CCPlayer>(R.id.mDailyScreenVideoView)
                var mDailyScreenVideoBg = helper.getView<ImageView>(R.id.mDailyScreenVideoBg)
                var mDailyScreenVideoViewParams = mVideoPlayer.layoutParams
                var mDailyScreenVideoBgParams = mDailyScreenVideoBg.layoutParams
                // The surface's params are separate from the player's. Each orientation branch
                // sizes the surface and the player independently.
                var mDailyScreenVideoSurfaceParams =
                    mVideoPlayer.surfaceParent.layoutParams

                //设置分享点击事件监听
                mVideoPlayer.mReplayShareLayer.setOnShareClickListener(
                    OnShare(
                        mContext,
                        item
                    )
                )

                // These player fields are reset on every bind because the player instance is
                // reused across items.
                mVideoPlayer.mPid = item.pid
                mVideoPlayer.mStatus = 0
                mVideoPlayer.mFeedOrder = item.listIndex
                mVideoPlayer.isDrag = false
                mVideoPlayer.mVideoFrom = "column"


                // Either branch passes the item's duration, so a zero video_time sets a total time
                // of 0.
                var video_time = item.video_time
                if (video_time != 0L)
                    mVideoPlayer.setVideoTotalTime(video_time)
                else {
                    mVideoPlayer.setVideoTotalTime(0)
                }

                // Only null falls back to "540x960". Unlike the picture branch, an empty string is
                // passed through as it is.
                var pixel = item.pixel
                if (pixel == null) {
                    pixel = "540x960"
                }
                // The branch is chosen by the direction that the pixel string gives. A result
                // matching neither constant leaves the layout as it was last set.
                when (VideoScreenShowUtil.getScreenDirection(pixel!!)) {
                    // Landscape: the blurred background is hidden, the player spans the screen
                    // width with a height taken from the ratio, and the surface copies the
                    // player's width.
                    VideoScreenShowUtil.HORIZONTAL_SCREEN -> {
                        mDailyScreenVideoBg.setVisible(false)
                        mDailyScreenVideoViewParams.width = VideoScreenShowUtil.screenWidth
                        mDailyScreenVideoViewParams.height =
                            VideoScreenShowUtil.getHProportionsSize(
                                pixel!!
                            )
                        mVideoPlayer.layoutParams = mDailyScreenVideoViewParams//设置mVideoPlayer的布局params
                        // In landscape the surface takes the player's width, so the video fills the
                        // full width.
                        mDailyScreenVideoSurfaceParams.width = mDailyScreenVideoViewParams.width
                        mVideoPlayer.surfaceParent.layoutParams =
                            mDailyScreenVideoSurfaceParams //设置mVideoPlayer的Surface布局params

                        // getProxy must return non-null here because of !!. If the proxy gives a
                        // null or empty URL, playback uses the complete URL directly.
                        if (item.url_video.isNotEmpty()) {
                            //设置视频资源路径
                            var proxyUrl = BaseApplication.getProxy(mContext)!!
                                .getProxyUrl(getCompleteVideoUrl(item.url_video))
                            if (proxyUrl.isNullOrEmpty()) {
                                proxyUrl = getCompleteVideoUrl(item.url_video)
                            }
                            mVideoPlayer.setUp(proxyUrl, "", 1)
                        }

                        // Stores the orientation on the player, and the thumbnail then shares the
                        // player's params so it matches the video box exactly.
                        mVideoPlayer.mScreenState = VideoScreenShowUtil.HORIZONTAL_SCREEN//设置视频的显示类型属于横屏
                        mVideoPlayer.thumbImageView.layoutParams =
                            mDailyScreenVideoViewParams
                        // Landscape covers use the horizontal placeholder drawable for both
                        // loading and error.
                        if (!item.url_cover.isNullOrEmpty()) {
                            item.url_cover?.let { mVideoPlayer.thumbImageView.loadCustomUrl(item.url_cover!!,
                                R.drawable.ic_glide_place_img_h, R.drawable.ic_glide_place_img_h) }
                        }

                    }
                    // Portrait: the player becomes a square of screen width by screen width (for
                    // example 1080x1080). The surface width comes from the vertical ratio, so the
                    // video fills only part of the square.
                    VideoScreenShowUtil.VERTICAL_SCREEN -> {
                        mDailyScreenVideoBg.setVisible(true)
                        mDailyScreenVideoSurfaceParams.width =
                            VideoScreenShowUtil.getVProportionsSize(
                                pixel!!
                            )
                        mVideoPlayer.surfaceParent.layoutParams =
                            mDailyScreenVideoSurfaceParams

                        mDailyScreenVideoViewParams.width = VideoScreenShowUtil.screenWidth
                        mDailyScreenVideoViewParams.height =
                            VideoScreenShowUtil.screenWidth
                        mVideoPlayer.layoutParams = mDailyScreenVideoViewParams


                        // For a non-null url_video this check matches the landscape isNotEmpty
                        // check.
                        if (!item.url_video.isNullOrEmpty()) {
                            //设置视频资源路径
                            var proxyUrl = BaseApplication.getProxy(mContext)!!
                                .getProxyUrl(getCompleteVideoUrl(item.url_video))
                            if (proxyUrl.isNullOrEmpty()) {
                                proxyUrl = getCompleteVideoUrl(item.url_video)
                            }
                            mVideoPlayer.setUp(proxyUrl, "", 1)
                        }


                        mVideoPlayer.mScreenState = VideoScreenShowUtil.VERTICAL_SCREEN
                        // The background is also square at screen width. The thumbnail takes the
                        // background's params, so the cover fills the whole square rather than
                        // only the narrower surface.
                        mDailyScreenVideoBgParams.width = VideoScreenShowUtil.screenWidth
                        mDailyScreenVideoBgParams.height =
                            VideoScreenShowUtil.screenWidth
                        mDailyScreenVideoBg.layoutParams = mDailyScreenVideoBgParams//设置视频背景布局
                        mVideoPlayer.thumbImageView.layoutParams =
                            mDailyScreenVideoBgParams//绑定播放缩略图的布局params

                        if (!item.url_cover.isNullOrEmpty()) {
                            item.url_cover?.let { mVideoPlayer.thumbImageView.loadCustomUrl(item.url_cover!!,
                                R.drawable.ic_glide_place_img, R.drawable.ic_glide_place_img) }
                            // The same cover is loaded blurred into the background behind the
                            // portrait video.
                            item.url_cover?.let { mDailyScreenVideoBg.loadUrlGS(it) }//使用高斯模糊加载图片
                        }
                    }
                }
            }
        }
    }

    /**
     * Created for each bound video row. It keeps the context and item so that a share started from
     * the replay layer uses that row's pid.
     */
    class OnShare(
        val cxt: Context,
        val item: DailyClipsBeanEntity
    ) : ReplayShareLayer.OnShareClickListener {

        /**
         * b is the platform code chosen in the replay layer. It is passed both to the share-info
         * request and to setPlatform, so both refer to the same platform.
         */
        override fun onShareClick(b: Int) {

            //埋点
            MobclickAgent.onEvent(
                BaseApplication.context, UMBehaviorCollection.Share.EVENT_NAME,
                UMBehaviorCollection.Share.SHARE_VIDEO_PLAYCOMPLETE
            )

            //分享接口调用
            Share.instance.doShare(
                item.pid,
                1,
                b,
                object : OnShareInfoCallBack {
                    // When no share info comes back, nothing is shared and nothing is reported.
                    override fun onCallBack(share: ShareBean?) {
                        if (share != null) {
                            //设置分享标题
                            //分享
                            ShareFactory.getShareManager(cxt).setPlatform(b).setContent(
                                GlobalShareConfig.Def.getVideoPatternStr(
                                    item.pid
                                )
                            ).setUrl(GlobalShareConfig.Def.getLink(item.pid))
                                .setTitle(GlobalShareConfig.Def.title).setCallBack(object :
                                    CallBack {
                                    // Reports the share id with 1 when resultCode equals
                                    // Activity.RESULT_OK, otherwise 2. The content counter is
                                    // incremented only when the share id is non-zero.
                                    override fun onShareEnd(platform: Int, resultCode: Int) {
                                        share?.run {
                                            Share.instance.report(
                                                shareid,
                                                if (resultCode == Activity.RESULT_OK) 1 else 2
                                            )
                                            if (shareid != 0) {
                                                Share.instance.incShareContentCounter()
                                            }
                                        }

                                    }
                                }).doShare(cxt)
                        }
                    }
                }
            )
        }
    }
}
