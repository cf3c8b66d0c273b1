/*
 * Binds each clip record to a feed row. The row holds a group badge, the logged-in user's avatar
 * and nickname, clap and share counts, an avatar stack of clappers, a title, and an inline player
 * sized to the video's orientation. convert runs on every bind, including recycled rows, so each
 * visual state is set both ways rather than only when data is present. Status icons, title taps
 * and the player's fullscreen request go to the MyClipsFeaturedAdapterListener. Share, more,
 * avatar-stack and group views are registered as child clicks. Shares from the player's replay
 * layer go through OnShare, which raises the item's share count when the share succeeds.
 */
package com.ixrazo.browsecenter.ui.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.jzvd.ReplayShareLayer

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.getVideoUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.GroupViewHelper
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.VideoScreenShowUtil
import com.ixrazo.baselibrary.utils.ViewAttr
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.ixrazo.baselibrary.widgets.ImageOverlapView
import com.ixrazo.browsecenter.R
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.utils.JZVideoInfoUtils
import com.ixrazo.provider.widgets.CCPlayer
import com.ixrazo.sharemiddleware.OnDevShareInfoCallBack
import com.ixrazo.sharemiddleware.Share

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Inflates every row from one layout and starts with an empty mutable list, so rows appear only
 * after data is handed to the base adapter.
 */
class MyClipsFeaturedAdapter(val listener: MyClipsFeaturedAdapterListener) :
    BaseQuickAdapter<DailyClipsBeanEntity, BaseViewHolder>(
        R.layout.browse_my_clips_video_featured_item, ArrayList<DailyClipsBeanEntity>()
    ) {



    /**
     * Called once per bind. The steps run top to bottom: header and counts, then player sizing and
     * thumbnail, then click wiring.
     */
    override fun convert(helper: BaseViewHolder, item: DailyClipsBeanEntity) {

        val descView = helper.getView<TextView>(R.id.myClipsFeaturedDesc)
        val userPicView = helper.getView<ImageOverlapView>(R.id.myClipsFeaturedUserPic)
        val likeNumView = helper.getView<TextView>(R.id.myClipsFeaturedLikeNum)
        val shareNumView = helper.getView<AppCompatTextView>(R.id.myClipsFeaturedShareNum)
        val userStatePic = helper.getView<AppCompatImageView>(R.id.myClipsFeaturedUserStatePic)
        val userHeadPic = helper.getView<CircleImageView>(R.id.myClipsFeaturedUserHeadPic)
        val nameText = helper.getView<TextView>(R.id.myClipsFeaturedName)
        val groupLayout = helper.getView<LinearLayout>(R.id.mClipsFeaturedGroupLayout)
        val groupLogoImage = helper.getView<AppCompatImageView>(R.id.mClipsFeaturedGroupLogoImage)
        val groupNameText = helper.getView<AppCompatTextView>(R.id.mClipsFeaturedGroupNameText)
        val groupBackLogo = helper.getView<AppCompatImageView>(R.id.mClipsFeaturedGroupBackLogo)

        // A null group makes the comparison false, so rows without a group hide the layout. The
        // four GroupViewHelper calls all style from the same groupNature.
        if (item.group?.visibleInFeed() == true){
            groupLayout.setVisible(true)
            groupNameText.setText(item.group?.groupName.toString())
            item.group?.let {
                val groupNature = it.groupNature
                GroupViewHelper.setGroupBackgroundStyle(groupLayout, groupNature)
                GroupViewHelper.setGroupLogoStyle(groupLogoImage, groupNature)
                GroupViewHelper.setGroupNameTextColor(groupNameText, mContext, groupNature)
                GroupViewHelper.setGroupBackLogo(groupBackLogo, groupNature)
            }
        } else {
            groupLayout.setVisible(false)
        }
        // Avatar and nickname come from LoginUtils rather than the item, so every row shows the
        // same person. A null or empty headpic falls back to the default relative path.
        if (LoginUtils.headpic.isNullOrEmpty()) {
            userHeadPic.loadUrl("headpic/default.png")
        } else {
            userHeadPic.loadUrl(LoginUtils.headpic?:"")
        }
        nameText.text = LoginUtils.nickname?:""

        // Zero claps switch the count to grey and the no-clap icon, and any other value uses the
        // main tone. Both branches set both views because a recycled row may carry the other
        // state.
        if (item.clapNum == 0) {
            likeNumView.setTextColor(ContextCompat.getColor(mContext, R.color.color_7e7e7e))
            userStatePic.setImageResource(R.mipmap.ic_my_upload_no_clap_logo_pic)

        } else {
            likeNumView.setTextColor(ContextCompat.getColor(mContext, R.color.common_new_main_tone_fea30f))
            userStatePic.setImageResource(R.mipmap.ic_my_upload_clap_logo_pic)
        }
        likeNumView.text = "${StringUtils.num2k(item.clapNum)} ${mContext.getString(R.string.claps)}"
        // Collects one URL per clapper, in list order, for the overlapping avatar stack.
        val userUrls = ArrayList<String>()
        item.clapMoment?.let {
            if (it.isNullOrEmpty()) {
                userPicView.setVisible(false)
            } else {
                it.forEach {
                    // A missing avatar uses the default picture made complete. A full path is used
                    // as it stands, and a relative one is completed through getCompleteImageUrl.
                    val itemUrl = if (it.avatar.isNullOrEmpty()) {
                        "headpic/default.png".getCompleteImageUrl()
                    } else {
                        if (isFullPath(it.avatar)) {
                            it.avatar
                        }else{
                            it.avatar.getCompleteImageUrl()
                        }

                    }
                    userUrls.add(itemUrl)
                }
                userPicView.setVisible(true)
                userPicView.setData(userUrls)
            }
        } ?: let {
            userPicView.setVisible(false)
        }


        // A share count of zero shows blank text instead of a number.
        shareNumView.text = if (item.shareNum == 0) "" else StringUtils.num2k(item.shareNum)
        // Marks whose count the view shows, so a share that ends after the row is recycled leaves
        // the view alone.
        shareNumView.setTag(R.id.myClipsFeaturedShareNum, item)

        if (item.videoTitle.isNullOrEmpty()) {
            descView.setVisible(false)
        } else {
            descView.setVisible(true)
            descView.setText(item.videoTitle)
        }

        // The player and its surface parent are resized per item because recycled rows keep the
        // previous item's sizes.
        val player = helper.getView<CCPlayer>(R.id.myClipsFeaturedScreenVideoView)
        val layoutParams = player.layoutParams
        val surfaceParent = player.surfaceParent
        val surfaceParentLayoutParams = surfaceParent.layoutParams

        // A new OnShare is built on each bind and captures this item and this count view.
        player.mReplayShareLayer.setOnShareClickListener(OnShare(mContext, item, shareNumView))
        player.setVideoInfoDate(JZVideoInfoUtils.getUpLoadVideoInfo(item, "my_clips"))
        // The count passed is the sum of both view fields, for example viewNum 120 plus
        // fullViewNum 30 gives 150.
        player.setVideoStateOrViewNum(
            item.status,
            item.newVideo,
            item.fonGrade,
            item.viewNum + item.fullViewNum
        )
        // All four status icons open the same rules dialog. Safe calls skip any icon the player
        // does not hold.
        player.mVideoCurrentStateNewImage?.setOnClickListener{
            listener.showVideoStatusesRule()
        }
        player.mVideoCurrentStateImage?.setOnClickListener{
            listener.showVideoStatusesRule()
        }
        player.mVideoCurrentGradeImage?.setOnClickListener{
            listener.showVideoStatusesRule()
        }
        player.mVideoCurrentVotingGradeImage?.setOnClickListener{
            listener.showVideoStatusesRule()
        }
        // Converts seconds to milliseconds, so 12.5 becomes 12500. A zero duration stays 0L.
        val duration = if (item.duration != 0.0 ) {
            (item.duration * 1000).toLong()
        } else 0L
        player.setVideoTotalTime(duration)

        // If either dimension is zero or negative, the fixed size string is used instead. For
        // example, width 0 with height 1280 yields "540x960".
        val remoteUrlVideoSize = if (item.width > 0 && item.height > 0) {
            "${item.width}x${item.height}"
        } else {
            "540x960"
        }

        val direction = VideoScreenShowUtil.getScreenDirection(remoteUrlVideoSize)
        // Landscape videos take the full screen width with a height scaled to the video's aspect
        // ratio. The player and its surface parent receive the same size.
        if (direction == VideoScreenShowUtil.HORIZONTAL_SCREEN) {
            layoutParams.width = VideoScreenShowUtil.screenWidth
            layoutParams.height = VideoScreenShowUtil.getHProportionsSize(remoteUrlVideoSize)
            player.layoutParams = layoutParams
            surfaceParentLayoutParams.width = layoutParams.width
            surfaceParentLayoutParams.height = layoutParams.height
            player.surfaceParent.layoutParams = surfaceParentLayoutParams


            // The same URL and arguments are used in both branches. mScreenState then records
            // which branch sized the player.
            player.setUp(
                item.videoRemoteStorageUrl.getVideoUrl()
                , "", 1
            )
            player.mScreenState = VideoScreenShowUtil.HORIZONTAL_SCREEN

            // The thumbnail takes the player's own layout params, so the cover spans the same area
            // as the player.
            val imageView = player.thumbImageView
            imageView.layoutParams = layoutParams

            if (!item.imgPreviewRemoteStorageUrl.isNullOrEmpty()) {
                val imgUrl = item.imgPreviewRemoteStorageUrl
                val pic_h = R.drawable.ic_glide_place_img_h
                imageView.loadCustomUrl(
                    imgUrl ?: "",
                    pic_h,
                    pic_h
                )
            } else {
                // Clearing cancels any Glide request still pending from an earlier item, so a late
                // image cannot replace the placeholder.
                Glide.with(imageView).clear(imageView)
                imageView.setImageResource(R.drawable.ic_glide_place_img_h)
            }
        } else if (direction == VideoScreenShowUtil.VERTICAL_SCREEN) {
            // Portrait videos get a square player of screen width. The surface parent takes the
            // screen width as its height and a width computed by getVProportionsSize.
            surfaceParentLayoutParams.width = VideoScreenShowUtil.getVProportionsSize(remoteUrlVideoSize)
            surfaceParentLayoutParams.height = VideoScreenShowUtil.screenWidth
            player.surfaceParent.layoutParams = surfaceParentLayoutParams
            layoutParams.width = VideoScreenShowUtil.screenWidth
            layoutParams.height = VideoScreenShowUtil.screenWidth
            player.layoutParams = layoutParams

            player.setUp(
                item.videoRemoteStorageUrl.getVideoUrl()
                , "", 1
            )
            player.mScreenState = VideoScreenShowUtil.VERTICAL_SCREEN

            val imageView = player.thumbImageView
            imageView.layoutParams = layoutParams
            if (!item.imgPreviewRemoteStorageUrl.isNullOrEmpty()) {
                val imgUrl =item.imgPreviewRemoteStorageUrl
                val pic = R.drawable.ic_glide_place_img
                imageView.loadCustomUrl(
                    imgUrl ?: "",
                    pic, pic
                )
            } else {
                Glide.with(imageView).clear(imageView)
                imageView.setImageResource(R.drawable.ic_glide_place_img)
            }
        }






        // Subtracting headerLayoutCount turns the adapter position into a data index. With one
        // header, adapter position 3 reports index 2.
        descView.setOnClickListener {
            ViewAttr(player.measuredWidth, player.measuredHeight)
            listener.startWindowFullscreenDes(item, helper.adapterPosition - headerLayoutCount, ElvaRixConstant.DETAILS_CONTENT_VIDEO)
        }
        // Fullscreen from the player reports the same item, index and content type as a title tap,
        // through a separate listener method.
        player.setCCPlayerWindowFullscreenLisnener(object : CCPlayer.CCPlayerWindowFullscreenListener {
            override fun startWindowFullscreen() {
                ViewAttr(player.measuredWidth, player.measuredHeight)
                listener.startWindowFullscreen(item, helper.adapterPosition - headerLayoutCount, ElvaRixConstant.DETAILS_CONTENT_VIDEO)
            }
        })




        // These ids are delivered through the base adapter's child-click listener rather than
        // MyClipsFeaturedAdapterListener.
        helper
                .addOnClickListener(R.id.myClipsFeaturedShareLayout)
                .addOnClickListener(R.id.myClipsFeaturedMoreLayout)
            .addOnClickListener(R.id.myClipsFeaturedUserPic)
            .addOnClickListener(R.id.mClipsFeaturedGroupLayout)

    }

    /**
     * Handles a share chosen on the replay layer. It first records a SHARE behavior event for the
     * item, then builds the share inside that event's callback, so the share starts only after the
     * callback fires.
     */
    class OnShare(val cxt: Context, val item: DailyClipsBeanEntity, val myClipsFeaturedShareNum: AppCompatTextView) : ReplayShareLayer.OnShareClickListener {
        override fun onShareClick(platform: Int) {
            // A null item id is sent as an empty string, both here and in the share content
            // pattern.
            Share.getInstance().behaviorEvent("SHARE", item.id ?: "", "", object : OnDevShareInfoCallBack {
                override fun onCallBack(share: Boolean) {
                    // The share manager uses the chosen platform, the video pattern string for the
                    // item, and the global default title. The result arrives in onShareEnd.
                    ShareFactory.getShareManager(cxt).setPlatform(platform).setContent(
                            GlobalShareConfig.Def.getVideoUgcPatternStr(item.id ?: ""))
                            .setTitle(GlobalShareConfig.Def.title)
                            .setCallBack(object : CallBack {
                                override fun onShareEnd(platform: Int, resultCode: Int) {
                                    // An error result returns early, leaving the count and
                                    // analytics unchanged.
                                    if (resultCode == IShare.ERROR) {
                                        return
                                    } else {
                                        // Any result other than an error logs a video_finish_share
                                        // event with the platform's remarks tag under my_upload.
                                        SensorUtils.addElementClickUpLoadEvent("video_finish_share",
                                                platform.getRemarksTag(), "my_upload", item)
                                        // The count is incremented on the item itself, so the new
                                        // value also survives a later rebind; the view is written
                                        // while it still shows the item.
                                        item.shareNum++
                                        if (myClipsFeaturedShareNum.getTag(R.id.myClipsFeaturedShareNum) === item)
                                            myClipsFeaturedShareNum.text = StringUtils.num2k(item.shareNum)
                                    }
                                }
                            })
                            .doShare(cxt)
                }
            })
        }
    }

    /**
     * 创建监听回调
     */
    interface MyClipsFeaturedAdapterListener {
        /**
         * 视频状态规则
         */
        fun showVideoStatusesRule()

        /**
         * 点击描述进入全屏
         */
        fun startWindowFullscreenDes(bean: DailyClipsBeanEntity, position: Int, type: String)

        /**
         * 播放器进入全屏
         */
        fun startWindowFullscreen(bean: DailyClipsBeanEntity, position: Int, type: String)
    }
}
