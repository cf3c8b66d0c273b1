/*
 * Binds rows of the daily-picks feed from DailyClipsBeanEntity items into one of three registered
 * layouts: video post, picture post, or an empty refresh hint. For content rows, convert sizes the
 * picture or the player from the item's "WxH" pixel string and the screen width, and loads the
 * cover. It then fills in the author, title, share count and like state that both content types
 * share, and registers child click ids for the adapter's item-child click listener. On video rows,
 * an OnShare instance is attached to the player's replay share layer. It asks the share middleware
 * for share data, opens the platform share, and on any non-error result increments item.share and
 * updates the share-count view it was given.
 */
package com.ixrazo.browsecenter.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.jzvd.ReplayShareLayer

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.ext.getFileStorageURI
import com.ixrazo.baselibrary.ext.getShareContentUrl
import com.ixrazo.baselibrary.ext.getVideoInfo
import com.ixrazo.baselibrary.ext.getVideoUrl
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.VideoScreenShowUtil
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.utils.RotateTransformation
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.utils.JZVideoInfoUtils
import com.ixrazo.provider.widgets.CCPlayer
import com.ixrazo.sharemiddleware.OnDevShareInfoCallBack
import com.ixrazo.sharemiddleware.OnShareInfoCallBack
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.sharemiddleware.data.protocol.ShareBean

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

/**
 * @Description:每日精选 帖子 图文/视频
 */

class DailyClipsAdapter() :
    BaseMultiItemQuickAdapter<DailyClipsBeanEntity, BaseViewHolder>(ArrayList()) {

    /**
     * The multi-item adapter picks a layout by the type each entity reports, so these numbers must
     * match it; the branches in convert switch on the same values.
     */
    init {
        //视频
        addItemType(2, R.layout.browse_daily_clips_video_item)
        //图文
        addItemType(1, R.layout.browse_daily_pictures_item)
        //没有数据
        addItemType(9, R.layout.common_base_refresh_hint_item)
    }

    /**
     * If s names an existing local file, the width and height come from getVideoInfo, the image is
     * rotated 270 degrees when it is wider than tall, and the decode size is capped at 200x100.
     * For example, 1920x1080 gives rotate 270 and override(200, 100), while 720x1280 gives rotate
     * 0 and the same override. Any other string goes to loadCustomUrl, and holder and error are
     * drawable resource ids.
     */
    private fun loadImage(s: String, iv: ImageView, holder: Int, error: Int) {
        if (File(s).exists()) {
            val fileStorageURI = s.getFileStorageURI()
            val videoInfo = s.getVideoInfo()

            val width = videoInfo["width"].toString().toInt()
            val height = videoInfo["height"].toString().toInt()
            var rotate = 0.0f
            if (width > height) {
                rotate = 270.0f
            }
            Glide.with(iv)
                .load(fileStorageURI)
                .override(Math.min(200, width), Math.min(100, height))
                .transform(RotateTransformation(rotate))
                .placeholder(holder)
                .error(error)
                .into(iv)
        } else {
            iv.loadCustomUrl(
                s,
                holder,
                error
            )
        }
    }


    override fun convert(helper: BaseViewHolder, item: DailyClipsBeanEntity) {

        // These views are fetched before the type switch because the shared block after it fills
        // them for both content types.
        val tv_title_text = helper.getView<TextView>(R.id.mDailyClipsDesc)
        val mDailyClipsName = helper.getView<TextView>(R.id.mDailyClipsName)
        val tvLikeNum = helper.getView<TextView>(R.id.mDailyClipsLikeNum)
        val tvShareNum = helper.getView<AppCompatTextView>(R.id.mDailyClipsShareNum)
        val mDailyClipsUserPic = helper.getView<CircleImageView>(R.id.mDailyClipsUserPic)

        when (helper.itemViewType) {
            1 -> {
                //图文
                val mDailyShowPictures = helper.getView<AppCompatImageView>(R.id.mDailyShowPictures)
                // A null or empty pixel string falls back to "1x1", and the image then takes the
                // full screen width with a height from getHProportionsSize for that string.
                val pixel = if (item.pixel.isNullOrEmpty()) {
                    "1x1"
                } else {
                    item.pixel ?: "1x1"
                }
                val pictureLayoutParams = mDailyShowPictures.layoutParams
                pictureLayoutParams.width = VideoScreenShowUtil.screenWidth

                val height = VideoScreenShowUtil.getHProportionsSize(pixel)
                pictureLayoutParams.height = height
                mDailyShowPictures.layoutParams = pictureLayoutParams

                val pictureUrl = item.url_cover

                // With no cover, the pending Glide request is cleared and the drawable is removed,
                // so a recycled view shows neither an earlier row's image nor a late load meant
                // for it.
                if (!pictureUrl.isNullOrEmpty()) {
                    mDailyShowPictures.loadUrl(pictureUrl)
                } else {
                    Glide.with(mDailyShowPictures).clear(mDailyShowPictures)
                    mDailyShowPictures.setImageDrawable(null)
                }

                // The empty listener makes the title clickable, so a tap on it is consumed there
                // and goes nowhere else.
                tv_title_text.setOnClickListener { }
            }

            2 -> {
                //视频
                val cCPlayer = helper.getView<CCPlayer>(R.id.mDailyScreenVideoView)
                val cCPlayerLayoutParams = cCPlayer.layoutParams
                val surfaceParent = cCPlayer.surfaceParent
                val surfaceParentLayoutParams = surfaceParent.layoutParams

                //设置播放器分享点击事件监听
                val mReplayShareLayer = cCPlayer.mReplayShareLayer
                // A new OnShare is made on every bind, so the share layer always refers to the
                // current item and this row's share-count view.
                mReplayShareLayer.setOnShareClickListener(
                    OnShare(
                        mContext,
                        item,
                        tvShareNum
                    )
                )

                //设置视频 自己实现JZDataSource 得到视频数据 data
                val data = JZVideoInfoUtils.getVideoInfo(item, "video")
                cCPlayer.setVideoInfoDate(data)
                if (item.video_time != 0L) {
                    cCPlayer.setVideoTotalTime(item.video_time)
                } else {
                    cCPlayer.setVideoTotalTime(0)
                }
                // Only a null pixel is replaced here, not an empty string. If getScreenDirection
                // returns neither constant, no sizing, setUp or cover load happens for this row.
                val pixel = item.pixel ?: "540x960"
                val screenDirection =
                    VideoScreenShowUtil.getScreenDirection(pixel)
                if (screenDirection == VideoScreenShowUtil.HORIZONTAL_SCREEN) {
                    //横屏
                    cCPlayerLayoutParams.width = VideoScreenShowUtil.screenWidth
                    // In landscape the player spans the screen width, and its height comes from
                    // getHProportionsSize.
                    cCPlayerLayoutParams.height = VideoScreenShowUtil.getHProportionsSize(pixel)
                    cCPlayer.layoutParams = cCPlayerLayoutParams

                    // Landscape gives the surface container the same size as the player.
                    surfaceParentLayoutParams.width = cCPlayerLayoutParams.width
                    surfaceParentLayoutParams.height = cCPlayerLayoutParams.height
                    surfaceParent.layoutParams = surfaceParentLayoutParams
                    cCPlayer.setUp(
                        item.url_video.getVideoUrl(),
                        "",
                        1
                    )
                    cCPlayer.mScreenState = VideoScreenShowUtil.HORIZONTAL_SCREEN
                    //封面与播放器同尺寸
                    cCPlayer.thumbImageView.layoutParams = cCPlayerLayoutParams
                    val videoCover = item.url_cover
                    loadImage(
                        videoCover,
                        cCPlayer.thumbImageView, R.drawable.ic_glide_place_img_h,
                        R.drawable.ic_glide_place_img_h
                    )

                } else if (screenDirection == VideoScreenShowUtil.VERTICAL_SCREEN) {
                    //竖屏 设置画面容器宽度
                    val width = VideoScreenShowUtil.getVProportionsSize(pixel)
                    // In portrait the surface container gets its width from getVProportionsSize
                    // and a height of one screen width, while the player itself becomes a square
                    // of screen width by screen width.
                    surfaceParentLayoutParams.width = width
                    surfaceParentLayoutParams.height = VideoScreenShowUtil.screenWidth
                    surfaceParent.layoutParams = surfaceParentLayoutParams

                    //播放器宽高均为屏幕宽度
                    cCPlayerLayoutParams.width = VideoScreenShowUtil.screenWidth
                    cCPlayerLayoutParams.height = VideoScreenShowUtil.screenWidth
                    cCPlayer.layoutParams = cCPlayerLayoutParams
                    cCPlayer.setUp(
                        item.url_video.getVideoUrl(),
                        "",
                        1
                    )
                    cCPlayer.mScreenState = VideoScreenShowUtil.VERTICAL_SCREEN

                    // The same LayoutParams object as the player is reused for the cover, as in
                    // the landscape branch.
                    cCPlayer.thumbImageView.layoutParams = cCPlayerLayoutParams
                    val videoCover = item.url_cover
                    loadImage(
                        videoCover, cCPlayer.thumbImageView,
                        R.drawable.ic_glide_place_img,
                        R.drawable.ic_glide_place_img
                    )
                }
                // This replaces the fullscreen listener with one that does nothing on every bind.
                cCPlayer.setCCPlayerWindowFullscreenLisnener(object :
                    CCPlayer.CCPlayerWindowFullscreenListener {
                    override fun startWindowFullscreen() {
                    }
                })
                // On video rows a title tap only records a statistics event.
                tv_title_text.setOnClickListener { v ->
                    NewVersionStatisticsUtils.video_title_fullscreen_click()
                }

            }
            9 -> {
            }
        }
        // Hint rows carry no author or count data, so only types 1 and 2 fill these views.
        if (helper.itemViewType != 9) {
            item.apply {
                if (!headpic.isNullOrEmpty()) {
                    mDailyClipsUserPic.loadUrl(headpic)
                } else {
                    // A relative default path is passed to loadUrl when the item has no avatar.
                    mDailyClipsUserPic.loadUrl("headpic/default.png")
                }

                if (!username.isNullOrEmpty()) {
                    mDailyClipsName.text = username
                } else {
                    // The name is set to blank explicitly so a recycled holder does not keep the
                    // previous row's user name; the title is shown or hidden for the same reason.
                    mDailyClipsName.text = ""
                }

                if (subject.isNullOrEmpty()) {
                    //自动隐藏标题
                    tv_title_text.setVisible(false)
                } else {
                    tv_title_text.setVisible(true)
                    tv_title_text.text = subject
                }
                // A share count of 0 shows blank text rather than "0", and any other value is
                // formatted by num2k.
                tvShareNum.text = if (share != 0) {
                    StringUtils.num2k(
                        share
                    )
                } else {
                    ""
                }
                // Status 0 and status 1 each set the like icon, the text colour and the count; any
                // other value changes none of these views.
                when (praise_status) {
                    0 -> {
                        //未呱呱
                        helper.getView<ImageView>(R.id.mDailyClipsLike)
                            .setBackgroundResource(R.drawable.ic_new_no_clap)
                        tvLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
                        tvLikeNum.text = StringUtils.num2k(praise_num)
                    }
                    1 -> {
                        //已呱呱
                        helper.getView<ImageView>(R.id.mDailyClipsLike)
                            .setBackgroundResource(R.drawable.common_my_clap_animation_group)
                        tvLikeNum.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.common_new_main_tone_fea30f
                            )
                        )
                        tvLikeNum.text = StringUtils.num2k(praise_num)
                    }
                }
            }
        }
        helper.let {
            // The refresh id belongs to the hint row, and the other ids to the content rows. All
            // of these clicks are delivered through the adapter's item-child click listener, not
            // handled here.
            it.addOnClickListener(R.id.mDailyClipsLikeLayout)
                .addOnClickListener(R.id.mDailyClipsShareLayout)
                .addOnClickListener(R.id.mDailyClipsMoreLayout)
                .addOnClickListener(R.id.mDailyClipsUserPic)//头像
                .addOnClickListener(R.id.mDailyClipsName)//名字
                .addOnClickListener(R.id.mClickRefreshItemLayout)//没有数据加一个
        }
    }


    /**
     * This is a nested class rather than an inner one, so it takes the Context explicitly. It
     * keeps the item and the share-count view it must update after a share.
     */
    class OnShare(
        val cxt: Context,
        val item: DailyClipsBeanEntity,
        val mDailyClipsShareNum: AppCompatTextView
    ) :
        ReplayShareLayer.OnShareClickListener {

        /**
         * b is the platform code, passed to both the middleware and setPlatform. Items with no
         * sourceId go through doShare with a ShareBean result, which is also reported afterwards.
         * Items with a sourceId go through behaviorEvent instead, and that path has no report
         * step.
         */
        override fun onShareClick(b: Int) {
            when {
                item.sourceId == null -> {
                    Share.getInstance().doShare(
                        item.pid,
                        1,
                        b,
                        object : OnShareInfoCallBack {
                            override fun onCallBack(share: ShareBean?) {
                                // A null ShareBean ends the flow, so no share UI opens and nothing
                                // is counted.
                                if (share != null) {
                                    ShareFactory.getShareManager(cxt)
                                        .setPlatform(b)
                                        .setContent(item.getShareContentUrl())
                                        .setTitle(GlobalShareConfig.Def.title)
                                        .setCallBack(object : CallBack {
                                            override fun onShareEnd(
                                                platform: Int,
                                                resultCode: Int
                                            ) {
                                                // Only IShare.ERROR is ignored; every other result
                                                // is treated as a finished share.
                                                when (resultCode) {
                                                    IShare.ERROR -> {
                                                    }
                                                    else -> {
                                                        SensorUtils.addElementClickVideoEvent(
                                                            "video_finish_share",
                                                            platform.getRemarksTag(), "video", item
                                                        )

                                                        // The reported status maps resultCode -1 to 1 and
                                                        // any other non-error code to 2. For example,
                                                        // resultCode 0 reports 2.
                                                        Share.getInstance().report(
                                                            share.shareid, when (resultCode) {
                                                                -1 -> {
                                                                    1
                                                                }
                                                                else -> {
                                                                    2
                                                                }
                                                            }
                                                        )

                                                        // Incrementing the entity keeps the new count after
                                                        // a rebind, and the text is updated right away for
                                                        // immediate feedback.
                                                        item.share++
                                                        mDailyClipsShareNum.text =
                                                            StringUtils.num2k(item.share)
                                                    }
                                                }
                                            }

                                        })
                                        .doShare(cxt)


                                }
                            }
                        }
                    )
                }
                else -> {
                    Share.getInstance().behaviorEvent(
                        "SHARE",
                        item.sourceId!!,
                        item.pid.toString(),
                        object : OnDevShareInfoCallBack {
                            // The boolean result is not checked, so the platform share opens
                            // whatever the middleware returns.
                            override fun onCallBack(share: Boolean) {
                                ShareFactory.getShareManager(cxt)
                                    .setPlatform(b)
                                    .setContent(item.getShareContentUrl())
                                    .setTitle(GlobalShareConfig.Def.title)
                                    .setCallBack(object : CallBack {
                                        override fun onShareEnd(
                                            platform: Int,
                                            resultCode: Int
                                        ) {
                                            when (resultCode) {
                                                IShare.ERROR -> {
                                                }
                                                else -> {
                                                    SensorUtils.addElementClickVideoEvent(
                                                        "video_finish_share",
                                                        platform.getRemarksTag(), "video", item
                                                    )
                                                    // This branch updates the count but sends no report
                                                    // call.
                                                    item.share++
                                                    mDailyClipsShareNum.text =
                                                        StringUtils.num2k(item.share)
                                                }
                                            }
                                        }

                                    })
                                    .doShare(cxt)
                            }
                        }
                    )
                }
            }

        }

    }


}
