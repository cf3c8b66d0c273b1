/*
 * Binds each review-feed item. It shows an optional group badge, connects the mute and replay
 * controls to the player, fills the vote bar, and forwards vote choices to one registered
 * ChoiceFunnyOrNotListener. It then sizes the player, its surface parent, the background and the
 * thumbnail, depending on whether the video is landscape or portrait. Every callback is a closure
 * over the item's own views and bean, and each bind sets them again. The tips layout appears after
 * the first completed playback, guarded by a LoginUtils flag, and a vote hides it.
 */
package com.ixrazo.browsecenter.widgets.reviewlist

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.getVideoUrl
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.loadUrlGS
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.data.protocol.ReVideoModelBean
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.VideoScreenShowUtil
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.utils.ReViewAnimationUtils
import com.ixrazo.browsecenter.widgets.reviewanim.CcReViewPkProgressView
import com.ixrazo.browsecenter.widgets.reviewanim.ReViewLikeButtonView
import com.ixrazo.provider.utils.JZVideoInfoUtils
import com.ixrazo.provider.widgets.CCBaseReViewPlayer
import com.ixrazo.provider.widgets.CCReViewPlayer

class CcReViewAdapter: BaseQuickAdapter<ReVideoModelBean, BaseViewHolder>(R.layout.browse_cc_review_v1_video_item, ArrayList()) {

    /**
     * Null until setChoiceFunnyOrNotListener runs. While it is null, a vote still plays its local
     * animations but is not passed on.
     */
    private var mListener: ChoiceFunnyOrNotListener? = null

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun convert(helper: BaseViewHolder, b: ReVideoModelBean) {

        // Keeps this holder out of the recycled pool, so its player and listeners stay bound to
        // this one item.
        helper.setIsRecyclable(false)

        val descView = helper.getView<TextView>(R.id.mCcReViewVideoDesc)
        val bgView = helper.getView<ImageView>(R.id.mCcReViewScreenVideoBg)
        val videoView = helper.getView<CCReViewPlayer>(R.id.mCcReViewVideoView)
        val likeButtonView = helper.getView<ReViewLikeButtonView>(R.id.mCcReViewLikeButtonView)
        val PKProgressView = helper.getView<CcReViewPkProgressView>(R.id.mCcReViewPkProgressView)
        val upNextImage = helper.getView<AppCompatImageView>(R.id.mCcReViewUpNextImage)
        val tipsLogoLayout = helper.getView<RelativeLayout>(R.id.mCcReviewTipsLogoLayout)
        val soundLogoImage = helper.getView<ImageView>(R.id.mLayoutSilencingLogo)
        val replayLayout = helper.getView<LinearLayout>(R.id.mLayoutSilencingReplay)
        val cc_re_view_group_layout = helper.getView<RelativeLayout>(R.id.mCcReViewGroupLayout)
        val cc_re_view_group_logo_image = helper.getView<AppCompatImageView>(R.id.mCcReViewGroupLogoImage)
        val cc_re_view_group_name_text = helper.getView<TextView>(R.id.mCcReViewGroupNameText)

        // A null group gives a null id, which short-circuits the test, so the !! on the right side
        // is reached only when group is non-null.
        if(b.group?.videoGroupInfoId.isNullOrEmpty() || !b.group!!.visibleInFeed()) {
            cc_re_view_group_layout.setVisible(false)
        } else {
            cc_re_view_group_layout.setVisible(true)
            cc_re_view_group_name_text.text = "${b.group?.groupName}"
            // 2.热门组 3.特别组 其他为普通组
            when(b.group!!.groupNature){
                2-> {
                    cc_re_view_group_logo_image.setImageResource(R.mipmap.cc_vote_interest_group_hot)
                }

                3-> {
                    cc_re_view_group_logo_image.setImageResource(R.mipmap.cc_vote_interest_group_special)
                }

                else-> {
                    cc_re_view_group_logo_image.setImageResource(R.mipmap.cc_vote_interest_group_def)
                }

            }
        }

        // 静音图标点击监听
        soundLogoImage.setOnClickListener {
            // 切换静音
            videoView.switchingSoundMode()
        }
        // 重播logo点击监听
        replayLayout.setOnClickListener {
            // 重新播放
            videoView.startButton.performClick()
        }

        // Each bind replaces the previous listener, so the replay layout follows this item's
        // player only.
        videoView.setRePlayerListener(object : CCBaseReViewPlayer.RePlayerListenerListener {
            override fun showRePlayer(isShow: Boolean) {
                replayLayout.setVisible(isShow)
            }
        })
        // 描述
        descView.text = if(b.videoTitle.isNullOrEmpty()) "" else b.videoTitle
        // 重置布局
        val videoLayoutParams = videoView.layoutParams
        // These params objects are changed in place in the branches below and then set back on
        // their views so that the new sizes take effect.
        val viewLayoutParams = bgView.layoutParams
        val parentLayoutParams = videoView.surfaceParent.layoutParams
        videoView.setVideoInfoDate( JZVideoInfoUtils.getVideoInfo(b,"FunnyNot"))
        // 进度
        PKProgressView.setPkValue(b.funny, b.notFunny)
        // 视频总时长(毫秒)
        videoView.setVideoTotalTime(if (b.duration != 0.0) (b.duration * 1000).toLong() else 0L)
        // 视频状态监听
        videoView.setFunnyOrNotCompletionListener(object : CCReViewPlayer.FunnyOrNotCompletionListener {
            override fun completion() {
                // The flag is set before the layout is shown, so only the first completion ever
                // shows the tips, even across items.
                if(!LoginUtils.getFirstInReViewTipsGuide()) {
                    LoginUtils.setFirstInReViewTipsGuide(true)
                    tipsLogoLayout.setVisible(true)
                }
            }
        })
        // 判断投票点击
        PKProgressView.setChoiceVideoStateListener(object : CcReViewPkProgressView.ChoiceVideoStateListener{
            override fun videoState(isFunny: Boolean, isDouble: Boolean) {
                // The listener receives the bean id converted to Int along with its sourceId. The
                // tips layout is then hidden and the like and up-next animations start.
                mListener?.funnyOrNot(isFunny, b.id.toInt(), b.sourceId, isDouble)
                tipsLogoLayout.setVisible(false)
                likeButtonView.setVisible(true)
                ReViewAnimationUtils.nextTranslationAnimation(mContext, upNextImage)
                likeButtonView.setStateAndStart(isFunny, likeButtonView)
            }

        })

        // 视频尺寸
        val time = if(b.width == 0 || b.height == 0) "540x960" else "${b.width}x${b.height}"
        // 动态布局,根据视频具体的比例进行适配
        val screenHeight = SizeUtils.getScreenHeight(mContext) - SizeUtils.dp2px(mContext, 51.0f) -
                SizeUtils.dp2px(mContext, 50.0f) - SizeUtils.dp2px(mContext, 23.0f) -
                SizeUtils.dp2px(mContext, 60.0f) - SizeUtils.dp2px(mContext, 250.0f)
        // 判断方向
        val type = VideoScreenShowUtil.getScreenDirection(time)
        // If the type matches neither constant, this bind does no sizing, no setUp and no
        // thumbnail load.
        if (type == VideoScreenShowUtil.HORIZONTAL_SCREEN) {
            bgView.setVisible(false)
            //设置宽度
            videoLayoutParams.width = VideoScreenShowUtil.getScreenWidth()
            // 设置高度
            videoLayoutParams.height =
                if (screenHeight > VideoScreenShowUtil.getHProportionsSize(time)) {
                    VideoScreenShowUtil.getHProportionsSize(time)
                } else {
                    screenHeight
                }
            videoView.layoutParams = videoLayoutParams
            // The surface parent keeps its own params and takes the player's size.
            parentLayoutParams.width = videoLayoutParams.width
            parentLayoutParams.height = videoLayoutParams.height
            videoView.surfaceParent.layoutParams = parentLayoutParams
            // Without a URL, setUp is skipped, and only the layout and thumbnail change.
            if(!b.videoRemoteStorageUrl.isNullOrEmpty()){
                videoView.setUp(getVideoUrl(b.videoRemoteStorageUrl), "", 1)
            }
            // 记录横竖屏状态
            videoView.mScreenState = VideoScreenShowUtil.HORIZONTAL_SCREEN

            // The thumbnail receives the same params object as the player, so it matches the
            // player's size, and any later change to that object resizes both.
            videoView.thumbImageView.layoutParams = videoLayoutParams

            if(!b.imgPreviewRemoteStorageUrl.isNullOrEmpty()) {
                videoView.thumbImageView.loadCustomUrl(b.imgPreviewRemoteStorageUrl)
            }

        } else if (type == VideoScreenShowUtil.VERTICAL_SCREEN) {

            bgView.setVisible(true)
            //设置宽度
            parentLayoutParams.width = VideoScreenShowUtil.getVProportionsSize(time)
            // Caps the surface height at the smaller of screen width and screenHeight. With a
            // width of 1080 and a screenHeight of 1038, it is 1038.
            parentLayoutParams.height = if (screenHeight > VideoScreenShowUtil.getScreenWidth()) VideoScreenShowUtil.getScreenWidth() else screenHeight
            videoView.surfaceParent.layoutParams = parentLayoutParams
            //设置宽度
            videoLayoutParams.width = VideoScreenShowUtil.getScreenWidth()
            // 设置高度
            videoLayoutParams.height =
                if (screenHeight > VideoScreenShowUtil.getScreenWidth()) {
                    // The player box spans the full width, and its height uses the same cap as the
                    // surface parent.
                    VideoScreenShowUtil.getScreenWidth()
                } else {
                    screenHeight
                }
            videoView.layoutParams = videoLayoutParams
            if(!b.videoRemoteStorageUrl.isNullOrEmpty()){
                videoView.setUp(getVideoUrl(b.videoRemoteStorageUrl), "", 1)
            }

            videoView.mScreenState = VideoScreenShowUtil.VERTICAL_SCREEN
            // bg
            viewLayoutParams.width = VideoScreenShowUtil.getScreenWidth()
            // The background matches the player box, and the thumbnail gets this same params
            // object just below.
            viewLayoutParams.height =
                if (screenHeight > VideoScreenShowUtil.getScreenWidth()) {
                    VideoScreenShowUtil.getScreenWidth()
                } else {
                    screenHeight
                }
            bgView.layoutParams = viewLayoutParams

            // 缩略图
            videoView.thumbImageView.layoutParams = viewLayoutParams
            if(!b.imgPreviewRemoteStorageUrl.isNullOrEmpty()) {
                videoView.thumbImageView.loadCustomUrl(b.imgPreviewRemoteStorageUrl)
                // The same preview URL feeds both the thumbnail and the background image. With no
                // URL, neither image is loaded.
                bgView.loadUrlGS(b.imgPreviewRemoteStorageUrl)
            }
        }

        // Taps on share and more go to the adapter's item-child click listener, not to this class.
        helper.addOnClickListener(R.id.mCcReViewShareLayout)
            .addOnClickListener(R.id.mCcReViewMoreLayout)
    }

    /**
     * 投票选择监听回调
     */
    interface ChoiceFunnyOrNotListener {
        /**
         * pid is the bean id converted to Int, and isDouble is passed on exactly as the vote bar
         * reports it.
         */
        fun funnyOrNot(isFunny: Boolean, pid: Int, sourceId: String, isDouble: Boolean)
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setChoiceFunnyOrNotListener(listener: ChoiceFunnyOrNotListener) {
        this.mListener = listener
    }

}
