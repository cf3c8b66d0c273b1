/*
 * Binds each favorite clip to a list row showing a group badge, author, clap and share counts, a
 * title, and an inline player sized to the clip's shape. convert fills the row's views on every
 * bind and wires its listeners. OnShare handles a share tap from the player's replay layer: it
 * reports the event, shares once the report calls back, and then raises the count. A view tag ties
 * the share-count text to the item it shows, so a late share result can tell whether the row still
 * shows that item. Title taps and player fullscreen requests go to the OnPlayerCoinsValueListener
 * passed in, with a position that excludes header rows.
 */
package com.ixrazo.usercenter.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.jzvd.ReplayShareLayer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.getShareContentUrl
import com.ixrazo.baselibrary.ext.getVideoUrl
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
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.usercenter.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Rows use the user_my_favorite_video_item layout and the list starts empty. The listener is kept
 * for the whole adapter and is called from click handlers made in convert.
 */
class MyFavoriteAdapter(val listener: OnPlayerCoinsValueListener) :
        BaseQuickAdapter<DailyClipsBeanEntity, BaseViewHolder>(R.layout.user_my_favorite_video_item,
                mutableListOf<DailyClipsBeanEntity>()) {

    /**
     * Rows are recycled, so the text, visibility and style fields are set in both branches of each
     * check, and no value from the previous item stays on the row.
     */
    override fun convert(helper: BaseViewHolder, item: DailyClipsBeanEntity) {
        helper.run {
            val descView = getView<AppCompatTextView>(R.id.mMyFavoriteDesc)
            val nameView = getView<AppCompatTextView>(R.id.mMyFavoriteName)
            val likeNumView = getView<AppCompatTextView>(R.id.mMyFavoriteLikeNum)
            val shareNumView = getView<AppCompatTextView>(R.id.mMyFavoriteShareNum)
            val userPicView = getView<CircleImageView>(R.id.mMyFavoriteUserPic)
            val groupLayout = getView<LinearLayout>(R.id.mMyFavoriteGroupLayout)
            val groupLogoImage = getView<AppCompatImageView>(R.id.mMyFavoriteGroupLogoImage)
            val groupNameText = getView<AppCompatTextView>(R.id.mMyFavoriteGroupNameText)
            val groupBackLogo = getView<AppCompatImageView>(R.id.mMyFavoriteGroupBackLogo)

            val group = item.group
            // The badge shows only when all three hold: a group exists, its id is non-empty and
            // visibleInFeed returns true. A group with an empty id is hidden like a missing one.
            if (
                group != null &&
                !group.videoGroupInfoId.isNullOrEmpty() &&
                group.visibleInFeed()
            ) {
                groupLayout.setVisible(true)
                groupNameText.text = group.groupName.toString()
                val groupNature = group.groupNature
                GroupViewHelper.setGroupBackgroundStyle(groupLayout, groupNature)
                GroupViewHelper.setGroupLogoStyle(groupLogoImage, groupNature)
                GroupViewHelper.setGroupNameTextColor(groupNameText, mContext, groupNature)
                GroupViewHelper.setGroupBackLogo(groupBackLogo, groupNature)
            } else {
                groupLayout.setVisible(false)
            }

            val authorAvatar = item.authorAvatar
            if (!authorAvatar.isNullOrEmpty()) {
                userPicView.loadUrl(authorAvatar)
            } else {
                // A missing or empty avatar loads a fixed default path through the same loadUrl
                // call.
                userPicView.loadUrl("headpic/default.png")
            }

            val authorName = item.authorName
            if (!authorName.isNullOrEmpty()) {
                nameView.text = item.authorName
            } else {
                nameView.text = ""
            }

            val shareNum = item.shareNum
            // A zero share count shows blank text rather than a number. The clap count below is
            // shown even when it is zero.
            shareNumView.text = if (shareNum == 0) "" else StringUtils.num2k(shareNum)

            // The clap state picks only the icon and the text color. The count is formatted the
            // same way in both branches.
            if (item.isClap) {
                helper.getView<ImageView>(R.id.mMyFavoriteLike).setBackgroundResource(R.drawable.common_my_clap_animation_group)
                likeNumView.setTextColor(ContextCompat.getColor(mContext, R.color.common_new_main_tone_fea30f))
                likeNumView.text = StringUtils.num2k(item.clapNum)
            } else {
                helper.getView<ImageView>(R.id.mMyFavoriteLike).setBackgroundResource(R.drawable.ic_new_no_clap)
                likeNumView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
                likeNumView.text = StringUtils.num2k(item.clapNum)
            }

            val videoTitle = item.videoTitle
            if (videoTitle.isNullOrEmpty()) {
                descView.setVisible(false)
            } else {
                descView.setVisible(true)
                descView.text = item.videoTitle
            }

            val screenVideoView = helper.getView<CCPlayer>(R.id.mMyFavoriteScreenVideoView)
            val layoutParams = screenVideoView.layoutParams
            val surfaceParent = screenVideoView.surfaceParent
            val layoutParams1 = surfaceParent.layoutParams

            val mReplayShareLayer = screenVideoView.mReplayShareLayer
            // A new listener is made on each bind, so a share tap always carries the item bound at
            // that moment.
            mReplayShareLayer.setOnShareClickListener(OnShare(mContext, item, shareNumView))
            // Marks whose count the view shows, so a share that ends after the row is recycled
            // leaves the view alone.
            shareNumView.setTag(R.id.mMyFavoriteShareNum, item)

            screenVideoView.setVideoInfoDate(JZVideoInfoUtils.getVideoInfo(item, "my_favorite"))
            val duration = item.duration
            // The duration is multiplied by 1000 and truncated to Long, so 12.5 becomes 12500.
            // Zero passes 0 straight through.
            screenVideoView.setVideoTotalTime(if (duration != 0.0) (duration * 1000).toLong() else 0)
            // Both dimensions must be non-zero to be used. For example, width 720 with height 0
            // falls back to "540x960".
            val size = if (item.width != 0 && item.height != 0) {
                "${item.width}" + "x" + "${item.height}"
            } else {
                "540x960"
            }
            val screenDirection = VideoScreenShowUtil.getScreenDirection(size)
            // Landscape: the player spans the screen width, and getHProportionsSize gives a height
            // that keeps the clip's proportions.
            if (screenDirection == VideoScreenShowUtil.HORIZONTAL_SCREEN) {
                layoutParams.width = VideoScreenShowUtil.screenWidth
                layoutParams.height = VideoScreenShowUtil.getHProportionsSize(size)
                screenVideoView.layoutParams = layoutParams
                // The surface parent keeps its own params and takes the player's width and height.
                layoutParams1.width = layoutParams.width
                layoutParams1.height = layoutParams.height
                surfaceParent.layoutParams = layoutParams1
                screenVideoView.mScreenState = VideoScreenShowUtil.HORIZONTAL_SCREEN
                // The thumbnail gets the same params object as the player, so it covers exactly
                // the player's box.
                screenVideoView.thumbImageView.layoutParams = layoutParams
                screenVideoView.setUp(getVideoUrl(item.videoRemoteStorageUrl), "", 1)
                val imgPreviewRemoteStorageUrl = item.imgPreviewRemoteStorageUrl
                if (!imgPreviewRemoteStorageUrl.isNullOrEmpty()) {
                    // The thumbnail is loaded only when a preview URL exists, with the landscape
                    // placeholder drawable passed for both image arguments.
                    screenVideoView.thumbImageView.loadCustomUrl(
                            item.imgPreviewRemoteStorageUrl,
                            R.drawable.ic_glide_place_img_h,
                            R.drawable.ic_glide_place_img_h
                    )
                }
            } else if (screenDirection == VideoScreenShowUtil.VERTICAL_SCREEN) {
                // Portrait: the player is a square box, screenWidth on each side. Inside it, the
                // surface keeps that height and gets a width from getVProportionsSize.
                layoutParams1.width = VideoScreenShowUtil.getVProportionsSize(size)
                layoutParams1.height = VideoScreenShowUtil.screenWidth
                surfaceParent.layoutParams = layoutParams1
                layoutParams.width = VideoScreenShowUtil.screenWidth
                layoutParams.height = VideoScreenShowUtil.screenWidth
                screenVideoView.layoutParams = layoutParams
                screenVideoView.mScreenState = VideoScreenShowUtil.VERTICAL_SCREEN
                screenVideoView.thumbImageView.layoutParams = layoutParams
                // In this branch an empty video URL is replaced by an empty string before setUp,
                // so getVideoUrl is not called.
                if (!item.videoRemoteStorageUrl.isNullOrEmpty()) {
                    screenVideoView.setUp(getVideoUrl(item.videoRemoteStorageUrl), "", 1)
                } else {
                    screenVideoView.setUp("", "", 1)
                }
                val imgPreviewRemoteStorageUrl = item.imgPreviewRemoteStorageUrl
                if (!imgPreviewRemoteStorageUrl.isNullOrEmpty()) {
                    screenVideoView.thumbImageView.loadCustomUrl(
                            item.imgPreviewRemoteStorageUrl,
                            R.drawable.ic_glide_place_img,
                            R.drawable.ic_glide_place_img
                    )
                }
            }
            // The position is read when the tap happens, not when the row is bound, so it follows
            // later moves of the row. With one header, adapter position 3 becomes data index 2.
            descView.setOnClickListener {
                listener.startWindowFullscreenDes(item, adapterPosition - headerLayoutCount,
                        ElvaRixConstant.DETAILS_CONTENT_VIDEO)
            }
            // A fullscreen request from the player is forwarded with the same header-adjusted
            // position and content type as a title tap.
            screenVideoView.setCCPlayerWindowFullscreenLisnener(object : CCPlayer.CCPlayerWindowFullscreenListener {
                override fun startWindowFullscreen() {
                    listener.startWindowFullscreen(item, adapterPosition - headerLayoutCount,
                            ElvaRixConstant.DETAILS_CONTENT_VIDEO)
                }
            })
            // These ids are registered so that taps on like, share, more, avatar and group reach
            // the base adapter's child-click listener. The row does not handle them itself.
            addOnClickListener(R.id.mMyFavoriteLikeLayout)
                    .addOnClickListener(R.id.mMyFavoriteShareLayout)
                    .addOnClickListener(R.id.mMyFavoriteMoreLayout)
                    .addOnClickListener(R.id.mMyFavoriteUserPic)
                    .addOnClickListener(R.id.mMyFavoriteGroupLayout)
        }
    }

    // Reports the share, then shares the clip and bumps the shown share count unless sharing failed.
    class OnShare(
            val cxt: Context,
            val item: DailyClipsBeanEntity,
            val mMyFavoriteShareNum: AppCompatTextView
    ) : ReplayShareLayer.OnShareClickListener {

        /**
         * The platform number from the replay layer is passed unchanged to the share manager. The
         * share starts only inside behaviorEvent's callback, and that callback does not check its
         * boolean argument.
         */
        override fun onShareClick(platform: Int) {
            Share.instance.behaviorEvent(
                    eventType = "SHARE",
                    sourceId = item.sourceId,
                    pid = item.pid.toString(),
                    callBack = object : OnDevShareInfoCallBack {
                        override fun onCallBack(share: Boolean) {
                            ShareFactory.getShareManager(cxt)
                                    .setPlatform(platform)
                                    .setContent(item.getShareContentUrl())
                                    .setTitle(GlobalShareConfig.Def.title)
                                    .setCallBack(object : CallBack {
                                        // sharePlatform is the value that the share library
                                        // reports back. It feeds only the analytics tag, not the
                                        // share itself.
                                        override fun onShareEnd(sharePlatform: Int, resultCode: Int) {
                                            // An ERROR result ends here, so no analytics event is
                                            // sent and neither the item nor the text changes.
                                            if (resultCode == IShare.Companion.ERROR) {
                                                return
                                            }
                                            // The finish-share event is sent only for results that
                                            // are not ERROR, tagged with the platform, the
                                            // "my_favorite" source and the item.
                                            SensorUtils.addElementClickVideoEvent(
                                                    "video_finish_share",
                                                    sharePlatform.getRemarksTag(), "my_favorite", item)
                                            // The item is updated as well as the text (while it
                                            // still shows this item), so a later rebind shows the
                                            // new count.
                                            item.shareNum = item.shareNum + 1
                                            // The check uses reference identity (===). If the row
                                            // was rebound to another entity, even one with equal
                                            // fields, this item's count stays off that row.
                                            if (mMyFavoriteShareNum.getTag(R.id.mMyFavoriteShareNum) === item)
                                                mMyFavoriteShareNum.text = StringUtils.num2k(item.shareNum)
                                        }
                                    })
                                    .doShare(cxt)
                        }
                    }
            )
        }

    }
    /**
     * Implemented by the host screen. Both methods receive the item, its index in the data list
     * without headers, and DETAILS_CONTENT_VIDEO as the type. The first is called on a player
     * fullscreen request, the second on a title tap.
     */
    interface OnPlayerCoinsValueListener{
        fun startWindowFullscreen(bean: DailyClipsBeanEntity,position:Int,type:String)
        fun startWindowFullscreenDes(bean: DailyClipsBeanEntity, position: Int, type: String)
    }
}
