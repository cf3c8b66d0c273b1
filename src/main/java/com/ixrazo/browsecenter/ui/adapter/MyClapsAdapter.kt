/*
 * Binds each DailyClipsBeanEntity to a recycled row: group badge, author avatar and name, clap and
 * share counts, title, and an embedded CCPlayer sized from the item's width and height. Title taps
 * and the player's fullscreen request go to the OnPlayerCoinsValueListener passed in, with the
 * item and its data-list position. The like, share, more, avatar and group areas are registered as
 * child click targets for the adapter's own child click handling. A share picked in the player's
 * replay layer runs through OnShare, which on a non-error result raises the item's share count and
 * refreshes the row only while it still shows that item.
 */
package com.ixrazo.browsecenter.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.jzvd.ReplayShareLayer

import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.ixrazo.browsecenter.R
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.utils.JZVideoInfoUtils
import com.ixrazo.provider.widgets.CCPlayer
import com.ixrazo.sharemiddleware.OnDevShareInfoCallBack
import com.ixrazo.sharemiddleware.Share

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Uses an empty data list at construction, so rows appear only once data is set or added through
 * the base adapter.
 */
class MyClapsAdapter(val listener: OnPlayerCoinsValueListener)  :
    BaseQuickAdapter<DailyClipsBeanEntity, BaseViewHolder>(R.layout.browse_my_claps_video_all_item, arrayListOf()) {

    /**
     * Both branches of each visibility choice set the view explicitly, so a recycled row does not
     * keep a badge, title or icon from its earlier item.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: DailyClipsBeanEntity
    ) {
        val mMyClapsDesc = helper.getView<TextView>(R.id.mMyClapsDesc)
        val mMyClapsName = helper.getView<TextView>(R.id.mMyClapsName)
        val mMyClapsLikeNum = helper.getView<TextView>(R.id.mMyClapsLikeNum)
        val mMyClapsShareNum = helper.getView<AppCompatTextView>(R.id.mMyClapsShareNum)
        val mMyClapsUserPic = helper.getView<CircleImageView>(R.id.mMyClapsUserPic)
        val mMyClapsGroupLayout = helper.getView<LinearLayout>(R.id.mMyClapsGroupLayout)
        val mMyClapsGroupLogoImage = helper.getView<AppCompatImageView>(R.id.mMyClapsGroupLogoImage)
        val mMyClapsGroupNameText = helper.getView<AppCompatTextView>(R.id.mMyClapsGroupNameText)
        val mMyClapsGroupBackLogo = helper.getView<AppCompatImageView>(R.id.mMyClapsGroupBackLogo)
        // The group layout shows only when group is non-null, its videoGroupInfoId is non-empty
        // and visibleInFeed() returns true. A null group, an empty id or a false result all hide
        // it.
        item.group?.let {
            if (item.group?.videoGroupInfoId.isNullOrEmpty()){
                mMyClapsGroupLayout.setVisible(false)
            }else {
                if (item.group?.visibleInFeed() == true){
                    mMyClapsGroupLayout.setVisible(true)
                    mMyClapsGroupNameText.text =  item.group?.groupName.toString()
                    item.group?.let {group ->
                        val groupNature = group.groupNature
                        // Background, logo, name colour and back logo are all styled from the same
                        // groupNature value.
                        GroupViewHelper.setGroupBackgroundStyle(mMyClapsGroupLayout,groupNature)
                        GroupViewHelper.setGroupLogoStyle(mMyClapsGroupLogoImage,groupNature)
                        GroupViewHelper.setGroupNameTextColor(mMyClapsGroupNameText,mContext,groupNature)
                        GroupViewHelper.setGroupBackLogo(mMyClapsGroupBackLogo,groupNature)
                    }
                }else{
                    mMyClapsGroupLayout.setVisible(false)
                }
            }
        } ?:mMyClapsGroupLayout.setVisible(false)
        // A null or empty avatar falls back to a fixed relative path handed to loadUrl.
        if (item.authorAvatar.isNullOrEmpty()){
            mMyClapsUserPic.loadUrl("headpic/default.png")
        }else{
            mMyClapsUserPic.loadUrl(item.authorAvatar ?: "")
        }
        if (!item.authorName.isNullOrEmpty()){
            mMyClapsName.text = item.authorName
        }
        val num = item.shareNum
        // A count of zero shows empty text rather than a formatted zero. Any other value goes
        // through num2k.
        mMyClapsShareNum.text = if (num == 0) "" else StringUtils.num2k(num)
        // Marks whose count the view shows, so a share that ends after the row is recycled leaves
        // the view alone.
        mMyClapsShareNum.setTag(R.id.mMyClapsShareNum, item)
        // The two conditions cover both values of isClap. Only the icon and text colour differ,
        // and the clap count is formatted the same way in both.
        when {
            item.isClap ->{//点赞
                helper.getView<ImageView>(R.id.mMyClapsLike).setBackgroundResource(R.drawable.common_my_clap_animation_group)
                mMyClapsLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.common_new_main_tone_fea30f))
                mMyClapsLikeNum.text = StringUtils.num2k(item.clapNum)
            }
            item.isClap.not() ->{//未点赞
                helper.getView<ImageView>(R.id.mMyClapsLike).setBackgroundResource(R.drawable.ic_new_no_clap)
                mMyClapsLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
                mMyClapsLikeNum.text = StringUtils.num2k(item.clapNum)
            }
        }
        if (item.videoTitle.isNullOrEmpty()){
            mMyClapsDesc.setVisible(false)
        }else{
            mMyClapsDesc.setVisible(true)
            mMyClapsDesc.text = item.videoTitle
        }
        //视频
        val mMyClapsScreenVideoView = helper.getView<CCPlayer>(R.id.mMyClapsScreenVideoView)
        // The existing layout params objects are changed in place and then assigned back, so the
        // views pick up the new sizes.
        val params = mMyClapsScreenVideoView.layoutParams as ViewGroup.LayoutParams
        val surfaceParent = mMyClapsScreenVideoView.surfaceParent
        val surfaceParentParams = surfaceParent.layoutParams as ViewGroup.LayoutParams
        //自定义分享
        mMyClapsScreenVideoView.mReplayShareLayer.setOnShareClickListener(OnShare(mContext, item, mMyClapsShareNum))
        mMyClapsScreenVideoView.setVideoInfoDate(JZVideoInfoUtils.getVideoInfo(item,"my_claps"))
        val duration: Double = item.duration
        // Duration is scaled by 1000 and truncated, so 12.3456 becomes 12345. A zero duration
        // passes 0.
        mMyClapsScreenVideoView.setVideoTotalTime(if (duration == 0.0) 0 else (duration * 1000).toLong())
        // For example, width 1280 and height 720 give "1280x720". If either side is zero, the
        // fixed "540x960" is used, which is taller than wide.
        val screenSize: String = if (item.width != 0 && item.height != 0){
            item.width.toString() + "x" + item.height
        }else{
            "540x960"
        }
        // If the direction matches neither constant, no branch runs, and sizes, screen state,
        // video source and thumbnail stay as this recycled view last had them.
        val touch = VideoScreenShowUtil.getScreenDirection(screenSize)
        if (touch == VideoScreenShowUtil.HORIZONTAL_SCREEN){/*水平屏*/
            params.width = VideoScreenShowUtil.screenWidth
            params.height = VideoScreenShowUtil.getHProportionsSize(screenSize)
            mMyClapsScreenVideoView.layoutParams = params
            // The player and the thumbnail share one params object, and the surface parent gets the
            // same size, full screen width by the proportional height.
            surfaceParentParams.width = params.width
            surfaceParentParams.height = params.height
            mMyClapsScreenVideoView.surfaceParent.layoutParams = surfaceParentParams
            mMyClapsScreenVideoView.mScreenState = VideoScreenShowUtil.HORIZONTAL_SCREEN
            mMyClapsScreenVideoView.thumbImageView.layoutParams = params
            // The player is set up only when a video URL exists. Otherwise it keeps its earlier
            // source.
            if (!item.videoRemoteStorageUrl.isNullOrEmpty()){
                mMyClapsScreenVideoView.setUp(getVideoUrl(item.videoRemoteStorageUrl), "", 1)
            }
            if (!item.imgPreviewRemoteStorageUrl.isNullOrEmpty()){
                mMyClapsScreenVideoView.thumbImageView.loadCustomUrl(item.imgPreviewRemoteStorageUrl,R.drawable.ic_glide_place_img_h,R.drawable.ic_glide_place_img_h)
            }
        }else if (touch == VideoScreenShowUtil.VERTICAL_SCREEN){/*竖屏*/
            // Vertical videos get a square player and thumbnail, one screen width on each side.
            // Inside it, the surface parent is screen width tall and its width comes from
            // getVProportionsSize.
            surfaceParentParams.width = VideoScreenShowUtil.getVProportionsSize(screenSize)
            surfaceParentParams.height = VideoScreenShowUtil.screenWidth
            mMyClapsScreenVideoView.surfaceParent.layoutParams = surfaceParentParams
            params.width = VideoScreenShowUtil.screenWidth
            params.height = VideoScreenShowUtil.screenWidth
            mMyClapsScreenVideoView.layoutParams = params
            mMyClapsScreenVideoView.mScreenState = VideoScreenShowUtil.VERTICAL_SCREEN
            mMyClapsScreenVideoView.thumbImageView.layoutParams = params
            if (!item.videoRemoteStorageUrl.isNullOrEmpty()){
                mMyClapsScreenVideoView.setUp(getVideoUrl(item.videoRemoteStorageUrl), "", 1)
            }
            if (!item.imgPreviewRemoteStorageUrl.isNullOrEmpty()){
                // Vertical thumbnails use the plain placeholder drawable, while horizontal ones
                // use the _h variant.
                mMyClapsScreenVideoView.thumbImageView.loadCustomUrl(item.imgPreviewRemoteStorageUrl,R.drawable.ic_glide_place_img,R.drawable.ic_glide_place_img)
            }
        }
        //用户评论
        mMyClapsDesc.setOnClickListener {
            // The position is read when the title is tapped, not at bind time, and the header
            // count is removed so it indexes the data list. It can be negative when the row no
            // longer has an adapter position.
            listener.startWindowFullscreenDes(item,(helper.adapterPosition - headerLayoutCount), ElvaRixConstant.DETAILS_CONTENT_VIDEO)
        }

        /*全屏对应界面点击事件*/
        mMyClapsScreenVideoView.setCCPlayerWindowFullscreenLisnener(object :
            CCPlayer.CCPlayerWindowFullscreenListener {
            override fun startWindowFullscreen() {
                // Uses the same position arithmetic and content type as the title tap, so both
                // callbacks refer to the item in the same way.
                listener.startWindowFullscreen(item,  (helper.adapterPosition - headerLayoutCount), ElvaRixConstant.DETAILS_CONTENT_VIDEO)
            }
        })

        // These ids reach the adapter's item child click listener, which the code using this
        // adapter handles. Clap and share actions for these areas are not done here.
        helper.addOnClickListener(R.id.mMyClapsLikeLayout)
            .addOnClickListener(R.id.mMyClapsShareLayout)
            .addOnClickListener(R.id.mMyClapsMoreLayout)/*更多操作*/
            .addOnClickListener(R.id.mMyClapsUserPic)/*用户头像*/
            .addOnClickListener(R.id.mMyClapsGroupLayout)/*圈子信息*/
    }
    /**
     * Holds the item and the count view as they were at bind time. The view may later be rebound
     * to another item, which the tag check in onShareEnd guards against.
     */
    class OnShare(val cxt : Context, val item : DailyClipsBeanEntity, val mMyClapsShareNum: AppCompatTextView): ReplayShareLayer.OnShareClickListener{
        override fun onShareClick(shareType: Int) {
            // A "SHARE" behaviour event is sent first with the item's sourceId and pid. The share
            // sheet opens only inside its callback, so no share starts unless that callback runs.
            Share.instance
                .behaviorEvent("SHARE", item.sourceId, item.pid.toString(),object :
                    OnDevShareInfoCallBack {
                    // The share goes ahead whatever value share has.
                    override fun onCallBack(share: Boolean) {
                        // The platform is the replay layer's shareType, passed through unchanged.
                        // The content link is built from the item, and the title comes from the
                        // global default.
                        ShareFactory.getShareManager(cxt)
                            .setPlatform(shareType)
                            .setContent(getShareContentUrl(item))
                            .setTitle(GlobalShareConfig.Def.title)
                            .setCallBack(object :com.ixrazo.claptube.sharelibrary.CallBack{
                                override fun onShareEnd(
                                    platform: Int,
                                    resultCode: Int
                                ) {
                                    // Any result other than IShare.ERROR counts as a finished
                                    // share. It is logged, and the item's shareNum is increased
                                    // before the view is updated with it while it still shows
                                    // the item.
                                    if (resultCode == IShare.ERROR) return else {
                                        // The finished share is logged with the platform's remarks
                                        // tag and the "my_clap" source before the count changes.
                                        SensorUtils.addElementClickVideoEvent("video_finish_share",platform.getRemarksTag(), "my_clap",item)
                                        // The item in the adapter's list is changed directly, so a
                                        // later bind of the same item shows the raised count even
                                        // when the view check below fails. For example, 999
                                        // becomes 1000 before formatting.
                                        item.shareNum++
                                        if (mMyClapsShareNum.getTag(R.id.mMyClapsShareNum) === item)
                                            mMyClapsShareNum.text = StringUtils.num2k(item.shareNum)
                                    }
                                }
                            })
                            .doShare(cxt)
                    }
                })
        }
    }
    /**
     * Implemented by the code that creates the adapter. Both methods get the item, its data-list
     * position and a content type string. startWindowFullscreen is called for the player's
     * fullscreen request, and startWindowFullscreenDes for a title tap.
     */
    interface OnPlayerCoinsValueListener{
        fun startWindowFullscreen(bean: DailyClipsBeanEntity,position: Int,type : String)
        fun startWindowFullscreenDes(bean: DailyClipsBeanEntity,position: Int,type : String)
    }
}
