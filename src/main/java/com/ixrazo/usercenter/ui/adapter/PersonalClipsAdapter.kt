/*
 * Binds a user's personal clips into a RecyclerView list, where each entry is either a video row
 * or a picture row, and wires each row's share action into the share service. The convert method
 * fills the group badge, avatar, nickname, caption, share count and clap state, then sets up the
 * player or image for the row type. The host gets callbacks through OnPlayerCoinsValueListener and
 * child clicks from the base adapter. OnShare runs a share per row, then changes the item's count
 * and the row's text view if they still match through a view tag.
 */
package com.ixrazo.usercenter.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cn.jzvd.ReplayShareLayer
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.ext.getShareContentUrl
import com.ixrazo.baselibrary.ext.getVideoUrl
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.GroupViewHelper
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.VideoScreenShowUtil
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.utils.JZVideoInfoUtils
import com.ixrazo.provider.widgets.CCPlayer
import com.ixrazo.sharemiddleware.OnDevShareInfoCallBack
import com.ixrazo.sharemiddleware.OnShareInfoCallBack
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.sharemiddleware.data.protocol.ShareBean
import com.ixrazo.usercenter.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Row type 2 maps to the video layout and type 1 to the picture layout. Every row shows the same
 * head picture and nickname, taken from the two fields below.
 */
class PersonalClipsAdapter(val listener: OnPlayerCoinsValueListener) :
    BaseMultiItemQuickAdapter<DailyClipsBeanEntity, BaseViewHolder>(ArrayList()) {
    /**
     * Read on each bind, so a new value shows only on rows bound after the change.
     */
    var userHeadPic: String = ""
    var userNickname: String = ""

    override fun convert(helper: BaseViewHolder, item: DailyClipsBeanEntity) {
        val personalClipsDesc = helper.getView<TextView>(R.id.mPersonalClipsDesc)
        val personalClipsName = helper.getView<TextView>(R.id.mPersonalClipsName)
        val personalClipsLikeNum = helper.getView<TextView>(R.id.mPersonalClipsLikeNum)
        val personalClipsShareNum = helper.getView<AppCompatTextView>(R.id.mPersonalClipsShareNum)
        // Marks whose count the view shows, so a share that ends after the row is recycled
        // leaves the view alone.
        personalClipsShareNum.setTag(R.id.mPersonalClipsShareNum, item)
        val personalClipsUserPic = helper.getView<CircleImageView>(R.id.mPersonalClipsUserPic)
        val groupLayout = helper.getView<LinearLayout>(R.id.mPersonalGroupLayout)
        val groupLogoImage = helper.getView<AppCompatImageView>(R.id.mPersonalGroupLogoImage)
        val groupNameText = helper.getView<AppCompatTextView>(R.id.mPersonalGroupNameText)
        val groupBackLogo = helper.getView<AppCompatImageView>(R.id.mPersonalGroupBackLogo)
        if (item.group != null && !item.group?.videoGroupInfoId.isNullOrEmpty() && item.group?.visibleInFeed()==true) {
            groupLayout.setVisible(true)
            groupNameText.text = "${item.group?.groupName}"
            if (item.group != null) {
                item.group?.groupNature?.let {
                    GroupViewHelper.setGroupBackgroundStyle(groupLayout, it)
                    GroupViewHelper.setGroupLogoStyle(groupLogoImage, it)
                    GroupViewHelper.setGroupNameTextColor(groupNameText, mContext, it)
                    GroupViewHelper.setGroupBackLogo(groupBackLogo, it)
                }
            }
        } else {
            groupLayout.setVisible(false)
        }
        // An empty head picture falls back to a relative default path handed to loadUrl.
        if (userHeadPic.isNullOrEmpty()) {
            personalClipsUserPic.loadUrl("headpic/default.png")
        } else {
            personalClipsUserPic.loadUrl(userHeadPic)
        }
        // With an empty nickname the text is not set, so the view keeps whatever it showed before.
        if (!userNickname.isNullOrEmpty()) {
            personalClipsName.text = userNickname
        }
        // 文本
        if (item.subject.isNullOrEmpty()) {
            personalClipsDesc.setVisible(false)
        } else {
            personalClipsDesc.setVisible(true)
            personalClipsDesc.text = item.subject
        }
        // 分享数
        val sNum = item.share
        // A share count of zero shows empty text rather than "0".
        if (sNum != 0) {
            personalClipsShareNum.text = StringUtils.num2k(sNum)
        } else {
            personalClipsShareNum.text = ""
        }

        val likeStatus = item.praise_status
        // Only 0 (not clapped) and 1 (clapped) change the icon, color and count. Any other status
        // leaves the values from the row's earlier binding.
        when (likeStatus) {
            0 -> {
                val mPersonalClipsLike = helper.getView<ImageView>(R.id.mPersonalClipsLike)
                mPersonalClipsLike.setBackgroundResource(R.drawable.ic_new_no_clap)
                personalClipsLikeNum.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_666666
                    )
                )
                personalClipsLikeNum.text = StringUtils.num2k(item.praise_num)
            }
            1 -> {
                val mPersonalClipsLike = helper.getView<ImageView>(R.id.mPersonalClipsLike)
                mPersonalClipsLike.setBackgroundResource(R.drawable.common_my_clap_animation_group)
                personalClipsLikeNum.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.common_new_main_tone_fea30f
                    )
                )
                personalClipsLikeNum.text = StringUtils.num2k(item.praise_num)
            }
            else -> {
            }
        }

        // The view type picks the layout registered in init: 2 for the video layout and 1 for the
        // pictures layout. Other types get no media setup.
        when (helper.itemViewType) {
            2 -> {
                val player = helper.getView<CCPlayer>(R.id.mPersonalClipsScreenVideoView)
                // Both casts rely on the player and its surface parent already having layout
                // params from the inflated layout. They are edited in place below.
                val params = player.layoutParams as ViewGroup.LayoutParams
                val vParams = player.surfaceParent.layoutParams as ViewGroup.LayoutParams
                // The share count view passed here is the one tagged with this item above. That
                // lets OnShare detect a recycled row.
                player.mReplayShareLayer.setOnShareClickListener(OnShare(mContext, item, personalClipsShareNum))
                player.setVideoInfoDate(
                    JZVideoInfoUtils.getVideoInfo(
                        item,
                        "other_videos"
                    )
                )
                val videoTime: Long = item.video_time
                if (videoTime != 0L) {
                    player.setVideoTotalTime(videoTime)
                } else {
                    player.setVideoTotalTime(0L)
                }
                // Only a null pixel falls back to "540x960"; an empty string is passed on as is.
                // If the direction is neither constant, no layout change and no setUp take place.
                val pixel = item.pixel ?: "540x960"
                val screen = VideoScreenShowUtil.getScreenDirection(pixel)
                if (screen == VideoScreenShowUtil.HORIZONTAL_SCREEN) {
                    params.apply {
                        this.width=VideoScreenShowUtil.getScreenWidth()
                        this.height=VideoScreenShowUtil.getHProportionsSize(pixel)
                    }
                    player.layoutParams=params
                    // In landscape, the surface parent keeps its own params and gets the player's
                    // size: the screen width and the height derived from pixel.
                    vParams.width = params.width
                    vParams.height = params.height
                    player.surfaceParent.layoutParams = vParams
                    player.setUp(item.url_video.getVideoUrl(), "", 1)
                    player.mScreenState = VideoScreenShowUtil.HORIZONTAL_SCREEN
                    // The thumbnail gets the same params object as the player, so both share one
                    // width and height.
                    player.thumbImageView.layoutParams = params
                    // With no cover URL no load is started for the thumbnail.
                    if (!item.url_cover.isNullOrEmpty()) {
                        player.thumbImageView.loadCustomUrl(item.url_cover!!,R.drawable.ic_glide_place_img_h,R.drawable.ic_glide_place_img_h)
                    }
                } else if (screen == VideoScreenShowUtil.VERTICAL_SCREEN) {
                    // In portrait, the player is a square with the screen width on each side. The
                    // surface parent takes a width derived from pixel and a height equal to the
                    // screen width.
                    vParams.apply {
                        this.width=VideoScreenShowUtil.getVProportionsSize(pixel)
                        this.height=VideoScreenShowUtil.getScreenWidth()
                    }
                    player.surfaceParent.layoutParams = vParams
                    params.apply {
                        this.width=VideoScreenShowUtil.getScreenWidth()
                        this.height=VideoScreenShowUtil.getScreenWidth()
                    }
                    player.layoutParams = params
                    player.setUp(item.url_video.getVideoUrl(), "", 1)
                    player.mScreenState = VideoScreenShowUtil.VERTICAL_SCREEN
                    player.thumbImageView.layoutParams = params
                    if (!item.url_cover.isNullOrEmpty()) {
                        player.thumbImageView.loadCustomUrl(item.url_cover!!,R.drawable.ic_glide_place_img,R.drawable.ic_glide_place_img)
                    }
                }
                // The position passed on is read when the click happens, not at bind time, so it
                // reflects any later moves in the list.
                personalClipsDesc.setOnClickListener {
                    listener.startWindowFullscreenDes(
                        item,
                        helper.adapterPosition,
                        ElvaRixConstant.DETAILS_CONTENT_VIDEO
                    )
                }
                player.setCCPlayerWindowFullscreenLisnener(object : CCPlayer.CCPlayerWindowFullscreenListener {
                    override fun startWindowFullscreen() {
                        listener.startWindowFullscreen(
                            item,
                            helper.adapterPosition,
                            ElvaRixConstant.DETAILS_CONTENT_VIDEO
                        )
                    }
                })
            }
            1 -> {
                val image = helper.getView<AppCompatImageView>(R.id.mPersonalClipsShowPictures)
                // Unlike the video branch, both null and empty pixel values fall back to "1x1".
                val pixel = if (!item.pixel.isNullOrEmpty()) item.pixel!! else "1x1"
                val params = image.layoutParams as ViewGroup.LayoutParams
                params.apply {
                    this.width=VideoScreenShowUtil.getScreenWidth()
                    this.height=VideoScreenShowUtil.getHProportionsSize(pixel)
                }
                image.layoutParams=params
                if (!item.url_cover.isNullOrEmpty()) {
                    image.loadUrl(item.url_cover!!)
                } else {
                    // Clearing with Glide cancels any pending load into this recycled view and
                    // removes its old image, so a row without a cover shows no earlier picture.
                    Glide.with(image).clear(image)
                }
                personalClipsDesc.setOnClickListener {
                    listener.startWindowFullscreenDes(
                        item,
                        helper.adapterPosition,
                        ElvaRixConstant.DETAILS_CONTENT_IMAGE
                    )
                }
            }
            else -> {
            }
        }
        // These ids go to the base adapter's child click listener. The group layout is registered
        // even when hidden.
        helper.addOnClickListener(R.id.mPersonalClipsLikeLayout)
            .addOnClickListener(R.id.mPersonalClipsShareLayout)
            .addOnClickListener(R.id.mPersonalClipsMoreLayout)
            .addOnClickListener(R.id.mPersonalGroupLayout)
    }

    init {
        addItemType(2, R.layout.user_personal_center_video_item)
        addItemType(
            1,
            R.layout.user_personal_center_pictures_item
        )
    }


    /**
     * Host callbacks for opening a clip in full detail. Each call gets the item, its current
     * adapter position and a content type constant: video from the caption or player, image from
     * the caption.
     */
    interface OnPlayerCoinsValueListener {
        fun startWindowFullscreenDes(
            bean: DailyClipsBeanEntity,
            position: Int,
            type: String
        )

        fun startWindowFullscreen(
            bean: DailyClipsBeanEntity,
            position: Int,
            type: String
        )
    }

    /**
     * Share handler for one row; on a non-error result it raises the item's share count and
     * updates that row's text view while it still shows the item.
     */
    class OnShare(
        val cxt: Context,
        val item: DailyClipsBeanEntity,
        val mPersonalClipsShareNum: AppCompatTextView
    ) : ReplayShareLayer.OnShareClickListener {
        /**
         * The click picks a path by whether the item has a source id. Both paths end in the same
         * ShareFactory share with the item's content URL and the default title.
         */
        override fun onShareClick(sharePlatform: Int) {
            // Items without a source id go through the share service; others report a behavior event first
            if (item.sourceId == null) {
                // The share service is called with the item's pid, 1 and the chosen platform. If
                // it calls back with a null ShareBean, no share is started.
                Share.getInstance().doShare(item.pid, 1, sharePlatform, object : OnShareInfoCallBack {
                    override fun onCallBack(share: ShareBean?) {
                        share?.apply {
                            ShareFactory.getShareManager(cxt)
                                    .setPlatform(sharePlatform)
                                    .setContent(item.getShareContentUrl())
                                    .setTitle(GlobalShareConfig.Def.title)
                                    .setCallBack(object : CallBack {
                                        override fun onShareEnd(platform: Int, resultCode: Int) {
                                            // An error result stops here, so no event is sent, no
                                            // count changes and no report goes out.
                                            if (resultCode == IShare.ERROR) return
                                            SensorUtils.addElementClickVideoEvent("video_finish_share", platform.getRemarksTag(), "other_videos", item)
                                            // Increments the item's own count so a later re-bind
                                            // shows the same number that is written to the text
                                            // view below while it still shows this item.
                                            item.share = ++item.share
                                            // Identity comparison on the tag. If the view was
                                            // rebound to another item while sharing, its text is
                                            // left alone.
                                            if (mPersonalClipsShareNum.getTag(R.id.mPersonalClipsShareNum) === item)
                                                mPersonalClipsShareNum.text = StringUtils.num2k(item.share)
                                            // The share id is reported as 1 when the result code
                                            // equals Activity.RESULT_OK. Any other non-error code
                                            // is reported as 2.
                                            Share.getInstance().report(share.shareid, if (resultCode == Activity.RESULT_OK) 1 else 2)
                                        }
                                    })
                                    .doShare(cxt)

                        }
                    }
                })
            } else {
                // The behavior event sends "SHARE", the source id and the pid as a string. The
                // share starts whatever boolean comes back.
                Share.getInstance().behaviorEvent("SHARE", item.sourceId, item.pid.toString(), object : OnDevShareInfoCallBack {
                    override fun onCallBack(share: Boolean) {
                        ShareFactory.getShareManager(cxt)
                                .setPlatform(sharePlatform)
                                .setContent(item.getShareContentUrl())
                                .setTitle(GlobalShareConfig.Def.title)
                                .setCallBack(object : CallBack {
                                    override fun onShareEnd(platform: Int, resultCode: Int) {
                                        if (resultCode == IShare.ERROR) return
                                        SensorUtils.addElementClickVideoEvent("video_finish_share", platform.getRemarksTag(), "other_videos", item)
                                        // This path updates the count and view like the other one,
                                        // but sends no report to the share service.
                                        item.share = ++item.share
                                        if (mPersonalClipsShareNum.getTag(R.id.mPersonalClipsShareNum) === item)
                                            mPersonalClipsShareNum.text = StringUtils.num2k(item.share)
                                    }
                                })
                                .doShare(cxt)
                    }
                })
            }
        }
    }
}
