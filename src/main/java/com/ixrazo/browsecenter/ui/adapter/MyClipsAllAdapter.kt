/*
 * Binds each uploaded clip into a row of the signed-in user's clip list and sizes a CCPlayer to
 * the video's orientation. Each row shows a group badge, the user's own avatar and nickname from
 * LoginUtils, clap and share counts, a promotion progress bar and a description. Taps on the
 * player's status and rejection icons, on the description and on fullscreen requests go to the
 * MyClipsAllAdapterListener given to the constructor. The share, more, promotion and group layouts
 * are registered as child click targets for BaseQuickAdapter. Sharing runs through OnShare, which
 * reports a behavior event, then runs the share in that event's callback; any non-error result
 * raises the item's shareNum and rewrites the count view only while its tag still holds the same
 * item.
 */
package com.ixrazo.browsecenter.ui.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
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
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.getVideoUrl
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.GroupViewHelper
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.VideoScreenShowUtil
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
 * The adapter starts with an empty ArrayList of rows; every callback that needs the host screen
 * goes through listener.
 */
class MyClipsAllAdapter(val listener: MyClipsAllAdapterListener) :
    BaseQuickAdapter<DailyClipsBeanEntity, BaseViewHolder>(R.layout.browse_my_clips_video_item, ArrayList()) {

    /**
     * Holders are recycled, so each visibility decision below sets both the shown and hidden
     * state; otherwise a row would keep a previous item's layout.
     */
    override fun convert(helper: BaseViewHolder, item: DailyClipsBeanEntity) {
        val myClipsAllDesc = helper.getView<TextView>(R.id.myClipsAllDesc)
        val myClipsAllUserPic = helper.getView<ImageOverlapView>(R.id.myClipsAllUserPic)
        val myClipsAllLikeNum = helper.getView<TextView>(R.id.myClipsAllLikeNum)
        val myClipsAllShareNum = helper.getView<AppCompatTextView>(R.id.myClipsAllShareNum)
        val myClipsAllUserStatePic = helper.getView<AppCompatImageView>(R.id.myClipsAllUserStatePic)
        val myClipsAllUserHeadPic = helper.getView<CircleImageView>(R.id.myClipsAllUserHeadPic)
        val myClipsAllName = helper.getView<TextView>(R.id.myClipsAllName)
        val myClipsAllShareLayout = helper.getView<RelativeLayout>(R.id.myClipsAllShareLayout)
        val myClipsAllPromotionInfoLayout = helper.getView<LinearLayout>(R.id.myClipsAllPromotionInfoLayout)
        val mUpLoadPromotionProgress = helper.getView<ProgressBar>(R.id.mUpLoadPromotionProgress)
        val mUpLoadPromotionInfoText = helper.getView<TextView>(R.id.mUpLoadPromotionInfoText)
        val mClipsAllGroupLayout = helper.getView<LinearLayout>(R.id.mClipsAllGroupLayout)
        val mClipsAllGroupLogoImage = helper.getView<AppCompatImageView>(R.id.mClipsAllGroupLogoImage)
        val mClipsAllGroupNameText = helper.getView<AppCompatTextView>(R.id.mClipsAllGroupNameText)
        val mClipsAllGroupBackLogo = helper.getView<AppCompatImageView>(R.id.mClipsAllGroupBackLogo)

        val group = item.group
        // The badge appears only when the item has a group and visibleInFeed() returns true;
        // background, logo, text colour and back logo are all chosen from groupNature.
        if (group != null && group.visibleInFeed()) {
            GroupViewHelper.setGroupBackgroundStyle(mClipsAllGroupLayout, group.groupNature)
            GroupViewHelper.setGroupLogoStyle(mClipsAllGroupLogoImage, group.groupNature)
            GroupViewHelper.setGroupNameTextColor(mClipsAllGroupNameText, mContext, group.groupNature)
            GroupViewHelper.setGroupBackLogo(mClipsAllGroupBackLogo, group.groupNature)
            mClipsAllGroupLayout.setVisible(true)
            mClipsAllGroupNameText.text = "${group.groupName}"
        } else {
            mClipsAllGroupLayout.setVisible(false)
        }

        // The avatar and name come from the logged-in user, not from the item, so every row shows
        // the same person; a null or empty avatar falls back to the default relative path.
        if(LoginUtils.getHeadpic() == null || LoginUtils.getHeadpic()!!.isEmpty()){
            myClipsAllUserHeadPic.loadUrl("headpic/default.png")
        }else{
            myClipsAllUserHeadPic.loadUrl(LoginUtils.getHeadpic())
        }
        myClipsAllName.text = LoginUtils.getNickname()

        // Only a count of exactly 0 takes the grey colour and the no-clap icon; any other value,
        // negative included, takes the highlighted branch.
        if (item.clapNum == 0) {
            myClipsAllLikeNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_7e7e7e))
            myClipsAllUserStatePic.setImageResource(R.mipmap.ic_my_upload_no_clap_logo_pic)
        } else {
            myClipsAllLikeNum.setTextColor(
                ContextCompat.getColor(mContext, R.color.common_new_main_tone_fea30f))
            myClipsAllUserStatePic.setImageResource(R.mipmap.ic_my_upload_clap_logo_pic)
        }

        // The text is the num2k-formatted clap count, a space, then the localized claps word.
        myClipsAllLikeNum.text = "${StringUtils.num2k(item.clapNum)} ${mContext.getString(R.string.claps)}"

        val claps = item.clapMoment
        // Builds one avatar URL per clap entry, in order: a null or empty avatar becomes the
        // completed default path, a full path is kept as-is, and any other path is passed through
        // getCompleteImageUrl.
        if (claps != null && claps.isNotEmpty()) {
            val clapsPic = ArrayList<String>()
            for (i in claps.indices){
                val headpic = claps[i].avatar
                val headpicUrl = if(headpic == null || headpic.isEmpty()){
                    getCompleteImageUrl("headpic/default.png")
                }else{
                    if( headpic.isFullPath()){
                        headpic
                    }else{
                        getCompleteImageUrl(headpic)
                    }
                }
                clapsPic.add(headpicUrl)
            }
            myClipsAllUserPic.setVisible(true)
            myClipsAllUserPic.setData(clapsPic)
        } else {
            myClipsAllUserPic.setVisible(false)
        }

        val shareCount = item.shareNum
        // A share count of 0 shows empty text rather than "0".
        myClipsAllShareNum.text = if (shareCount != 0) StringUtils.num2k(shareCount) else ""
        // Marks whose count the view shows, so a share that ends after the row is recycled leaves
        // the view alone.
        myClipsAllShareNum.setTag(R.id.myClipsAllShareNum, item)

        // The promotion bar shows only when auditClapNum is nonzero, newVideo is true, status is 0
        // and clapNum is still below auditClapNum. For example, clapNum 3 and auditClapNum 10 fill
        // the bar to 3 of 10 with "3 / 10 claps", and clapNum 10 hides it.
        if (item.auditClapNum == 0 || !item.newVideo || item.status != 0) {
            myClipsAllPromotionInfoLayout.setVisible(false)
        } else {
            if (item.clapNum >= item.auditClapNum) {
                myClipsAllPromotionInfoLayout.setVisible(false)
            } else {
                myClipsAllPromotionInfoLayout.setVisible(true)
                mUpLoadPromotionProgress.max = item.auditClapNum
                mUpLoadPromotionProgress.progress = item.clapNum
                mUpLoadPromotionInfoText.text =
                    "${item.clapNum} / ${item.auditClapNum} ${mContext.getString(R.string.claps)}"
            }
        }

        if (item.videoTitle.isNullOrEmpty()) {
            myClipsAllDesc.setVisible(false)
        } else {
            myClipsAllDesc.setVisible(true)
            myClipsAllDesc.text = item.videoTitle
        }

        // The player's LayoutParams and its surface parent's LayoutParams are fetched here and
        // modified in place by the orientation branches below.
        val myClipsAllItemPlayer = helper.getView<CCPlayer>(R.id.myClipsAllScreenVideoView)
        val myClipsAllItemPlayerLayoutParams = myClipsAllItemPlayer.layoutParams
        val mJzvdParent = myClipsAllItemPlayer.surfaceParent
        val mJzvdParentLayoutParam = mJzvdParent.layoutParams
        val shareLayer = myClipsAllItemPlayer.mReplayShareLayer
        // A new OnShare is attached on every bind, capturing this item and the count view whose
        // tag was set above.
        shareLayer.setOnShareClickListener(OnShare(mContext, item, myClipsAllShareNum))

        myClipsAllItemPlayer.setVideoInfoDate(JZVideoInfoUtils.getUpLoadVideoInfo(item, "my_clips"))
        // The view number passed to the player is the sum of viewNum and fullViewNum.
        myClipsAllItemPlayer.setVideoStateOrViewNum(item.status, item.newVideo, item.fonGrade, item.viewNum + item.fullViewNum)

        // Status 2 hides the share layout; the same status also blocks both fullscreen paths
        // further down.
        if (item.status == 2) {
            myClipsAllShareLayout.setVisible(false)
        } else {
            myClipsAllShareLayout.setVisible(true)
        }

        // Safe calls skip the listener for any of these player views that is null.
        myClipsAllItemPlayer.mUpLoadStateRejectedText?.setOnClickListener { listener.showVideoAppealRule() }
        myClipsAllItemPlayer.mVideoCurrentStateNewImage?.setOnClickListener { listener.showVideoStatusesRule() }
        myClipsAllItemPlayer.mVideoCurrentStateImage?.setOnClickListener { listener.showVideoStatusesRule() }
        myClipsAllItemPlayer.mVideoCurrentGradeImage?.setOnClickListener { listener.showVideoStatusesRule() }
        myClipsAllItemPlayer.mVideoCurrentVotingGradeImage?.setOnClickListener { listener.showVideoStatusesRule() }

        val videoTotalTime = item.duration
        // Duration is scaled by 1000 and truncated to Long, so 12.3456 becomes 12345; exactly 0.0
        // gives 0.
        myClipsAllItemPlayer.setVideoTotalTime(if (videoTotalTime != 0.0) (videoTotalTime * 1000).toLong() else 0L)

        // Falls back to a portrait size when the video dimensions are unknown
        val videoWidth: String
        // Both dimensions must be positive; width 1280 with height 0 still falls back to
        // "540x960".
        if (item.width > 0 && item.height > 0) {
            videoWidth = "${item.width}x${item.height}"
        } else {
            videoWidth = "540x960"
        }

        // The "WxH" string decides the orientation. If the result matches neither constant, no
        // branch runs, so setUp is not called and the layouts stay as they were.
        val screenState = VideoScreenShowUtil.getScreenDirection(videoWidth)

        if (screenState == VideoScreenShowUtil.HORIZONTAL_SCREEN) {
            myClipsAllItemPlayerLayoutParams.width = VideoScreenShowUtil.getScreenWidth()
            myClipsAllItemPlayerLayoutParams.height = VideoScreenShowUtil.getHProportionsSize(videoWidth)
            myClipsAllItemPlayer.setLayoutParams(myClipsAllItemPlayerLayoutParams)
            // The surface parent gets the player's size in its own LayoutParams. The thumbnail
            // shares the player's instance, so a later change to one of them resizes both.
            mJzvdParentLayoutParam.width = myClipsAllItemPlayerLayoutParams.width
            mJzvdParentLayoutParam.height = myClipsAllItemPlayerLayoutParams.height
            mJzvdParent.setLayoutParams(mJzvdParentLayoutParam)
            // setUp gets the resolved remote URL, an empty title and 1 as its third argument.
            myClipsAllItemPlayer.setUp(getVideoUrl(item.videoRemoteStorageUrl), "",
                1)
            // The orientation is stored on the player after setUp.
            myClipsAllItemPlayer.mScreenState = VideoScreenShowUtil.HORIZONTAL_SCREEN
            val thumbImageView = myClipsAllItemPlayer.thumbImageView
            thumbImageView.setLayoutParams(myClipsAllItemPlayerLayoutParams)
            // The preview loads only for a non-empty URL; otherwise the recycled thumbnail keeps
            // whatever image it last showed.
            if (!item.imgPreviewRemoteStorageUrl.isNullOrEmpty())
                thumbImageView.loadCustomUrl(item.imgPreviewRemoteStorageUrl ?: "", R.drawable.ic_glide_place_img_h,
                    R.drawable.ic_glide_place_img_h)
        } else if (screenState == VideoScreenShowUtil.VERTICAL_SCREEN) {
            // In vertical mode the surface parent's width is narrowed to the video's proportion
            // and its height matches the player. The player itself is a square of screen width on
            // each side.
            mJzvdParentLayoutParam.width = VideoScreenShowUtil.getVProportionsSize(videoWidth)
            // The surface parent's height uses the screen width, so it matches the square player
            // set just below.
            mJzvdParentLayoutParam.height = VideoScreenShowUtil.getScreenWidth()
            mJzvdParent.setLayoutParams(mJzvdParentLayoutParam)
            myClipsAllItemPlayerLayoutParams.width = VideoScreenShowUtil.getScreenWidth()
            myClipsAllItemPlayerLayoutParams.height = VideoScreenShowUtil.getScreenWidth()
            myClipsAllItemPlayer.setLayoutParams(myClipsAllItemPlayerLayoutParams)
            myClipsAllItemPlayer.setUp(getVideoUrl(item.videoRemoteStorageUrl), "",
                1)
            myClipsAllItemPlayer.mScreenState = VideoScreenShowUtil.VERTICAL_SCREEN
            val thumbImageView = myClipsAllItemPlayer.thumbImageView
            thumbImageView.setLayoutParams(myClipsAllItemPlayerLayoutParams)

            // Vertical rows use a different placeholder and error drawable from the horizontal
            // one.
            if (!item.imgPreviewRemoteStorageUrl.isNullOrEmpty()) thumbImageView.loadCustomUrl(
                item.imgPreviewRemoteStorageUrl ?: "",
                R.drawable.ic_glide_place_img,
                R.drawable.ic_glide_place_img)
        }

        // The position is computed at click time as adapterPosition minus headerLayoutCount,
        // giving the index in the data list. For example, with one header, adapter position 4 is
        // reported as 3.
        myClipsAllDesc.setOnClickListener {
            if (item.status != 2) {
                listener.startWindowFullscreenDes(item, helper.adapterPosition - headerLayoutCount, ElvaRixConstant.DETAILS_CONTENT_VIDEO)
            }
        }

        // Fullscreen from the player follows the same status-2 rule and position arithmetic as the
        // description tap.
        myClipsAllItemPlayer.setCCPlayerWindowFullscreenLisnener(object : CCPlayer.CCPlayerWindowFullscreenListener {
            override fun startWindowFullscreen() {
                if (item.status != 2) {
                    listener.startWindowFullscreen(item, helper.adapterPosition - headerLayoutCount, ElvaRixConstant.DETAILS_CONTENT_VIDEO)
                }
            }
        })

        // These ids are delivered to BaseQuickAdapter's item child click listener instead of being
        // handled here.
        helper
            .addOnClickListener(R.id.myClipsAllShareLayout)
            .addOnClickListener(R.id.myClipsAllMoreLayout)
            .addOnClickListener(R.id.myClipsAllPromotionInfoLayout)
            .addOnClickListener(R.id.mClipsAllGroupLayout)
    }

    /**
     * Implemented by the host screen; the two rule methods open explanations and the two
     * fullscreen methods receive the item, its data index and a content type constant.
     */
    interface MyClipsAllAdapterListener {
        fun showVideoAppealRule()
        fun showVideoStatusesRule()
        fun startWindowFullscreen(bean: DailyClipsBeanEntity, position: Int, type: String)
        fun startWindowFullscreenDes(bean: DailyClipsBeanEntity, position: Int, type: String)
    }

    /**
     * Holds the context for building the share, the item whose count is raised, and the count view
     * to refresh.
     */
    class OnShare(
        val cxt: Context,
        val item: DailyClipsBeanEntity,
        val myClipsAllShareNum: AppCompatTextView
    ) : ReplayShareLayer.OnShareClickListener {
        /**
         * Any item id that is null is sent as an empty string. The share is built only inside the
         * behavior event's callback, and the callback's Boolean is never read.
         */
        override fun onShareClick(platform: Int) {
            Share.getInstance().behaviorEvent("SHARE", item.id.orEmpty(), "", object : OnDevShareInfoCallBack {
                override fun onCallBack(codeid: Boolean) {
                    // The platform chosen in the replay layer is passed straight through; the
                    // content is a video pattern string built from the item id, and the title
                    // comes from the shared config.
                    ShareFactory.getShareManager(cxt).setPlatform(platform)
                        .setContent(GlobalShareConfig.Def.getVideoUgcPatternStr(item.id.orEmpty()))
                        .setTitle(GlobalShareConfig.Def.title)
                        .setCallBack(object : CallBack {
                            override fun onShareEnd(shareto: Int, code: Int) {
                                // A failed share is neither tracked nor counted. Any other result
                                // increments shareNum on the bound item itself, so a later rebind
                                // of this row keeps the new count; the view is written while it
                                // still shows the item.
                                if (code == IShare.ERROR) {
                                    return
                                }
                                // The tracking event gets a remarks tag derived from the platform
                                // the share went to and the whole item.
                                SensorUtils.addElementClickUpLoadEvent("video_finish_share",
                                    getRemarksTag(shareto),
                                    "my_upload", item)
                                item.shareNum++
                                if (myClipsAllShareNum.getTag(R.id.myClipsAllShareNum) === item)
                                    myClipsAllShareNum.text = StringUtils.num2k(item.shareNum)
                            }
                        }).doShare(cxt)
                }
            })
        }
    }

}
