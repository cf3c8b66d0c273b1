/*
 * Binds each funny-or-not clip row: it sizes the row's VoteController from the clip's dimensions,
 * shows the group badge when the group may appear, and wires the pk progress view so a funny or
 * not choice goes to the registered ChoiceFunnyOrNotListener and starts the like and up-next
 * animations. The video height is first set from ViewUtils.proportionalWH and then, in a posted
 * step, trimmed if the video area would reach past the progress view. mCcReViewPkProgressView is
 * shared adapter state overwritten on every bind, so it refers only to the most recently bound
 * row.
 */
package com.zj.rebuild.funny_or_not

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.browsecenter.widgets.reviewanim.ReViewLikeButtonView
import com.ixrazo.baselibrary.ext.setNotGone
import com.zj.provider.service.funny_or_not.bean.FunnyOrNotVideoSource
import com.zj.rebuild.R
import com.zj.rebuild.common.controllers.VoteController
import com.zj.rebuild.common.utl.ViewUtils
import com.zj.views.ut.DPUtils

/**
  支持review支持按钮动画  完成下一波
 */
abstract class CcReViewAdapter : BaseQuickAdapter<FunnyOrNotVideoSource,BaseViewHolder>(R.layout.browse_cc_review_daily_clips_video_item, ArrayList()) {

    /**
     * Installed as onComplete on the VoteController of every bound row, so one callback serves all
     * rows.
     */
    abstract val completedListener: () -> Unit

    /**
     * Set through setChoiceFunnyOrNotListener; while it is null, choices still run the animations
     * but are reported nowhere.
     */
    private var mListener: ChoiceFunnyOrNotListener? = null
    private var mCcReViewPkProgressView: CcReViewPkProgressView? = null

    /**
     * 初始化视频控制
     */
    private fun initVideoController(vc: VoteController,bean: FunnyOrNotVideoSource ,videoAreaBottom: View) {
        val sWidth = vc.context.resources.displayMetrics.widthPixels
        val originPicRatio = 0.6f//图片需要视频期望的宽高比例,h/w
        val originVideoMaxHeight = DPUtils.dp2px(300f)//视频适应的最大高度
        // A missing or non-positive size falls back to the screen width, so a clip with width 0
        // and height 0 on a 1080 px screen is sized as 1080 by 1080.
        val width = if (bean.width > 0) bean.width else sWidth
        val height = if (bean.height > 0) bean.height else sWidth
        val arr2Int = ViewUtils.proportionalWH(
            width, height,
            sWidth, originVideoMaxHeight, originPicRatio
        )
        // Width always fills the screen; only the height from proportionalWH is taken.
        vc.layoutParams = vc.layoutParams.apply {
            this.width = sWidth
            this.height = arr2Int[1]
        }
        vc.onComplete = completedListener
        // Must run after the height above is set, since the trim subtracts from that value.
        resetVideoHeightIfNeed(vc, videoAreaBottom)
    }

    /**
     * 调整视频框高度（如果视频框底部高出图标，则视频框高度减去高出的部分）
     */
    private fun resetVideoHeightIfNeed(vc: VoteController,videoAreaBottom: View) {
        // This row's progress view, taken now: by the time the post runs, later rows may be bound.
        val checkTitleIconView = mCcReViewPkProgressView
        // Posted so the positions of videoAreaBottom and the progress view are read after this
        // bind, not during it. Example: a video area bottom of 900 and a progress top of 860 give
        // offY 40, so the height shrinks by 40 plus 10 dp of extra gap; an offY of 0 or less
        // leaves it unchanged.
        vc.post {
            if (checkTitleIconView != null) {
                val offY = videoAreaBottom.bottom - checkTitleIconView.top
                if (offY > 0) {
                    vc.layoutParams = vc.layoutParams.apply {
                        height -= (offY + DPUtils.dp2px(10f))
                    }
                }
            }
        }
    }

    /**
     * 下一个动画
     */
    fun nextTranslationAnimation(view: View) {
        // Slides the view up from 100 dp below its resting place to zero offset.
        val animator = ObjectAnimator.ofFloat(
            view, "translationY",
            DPUtils.dp2px(100f).toFloat(), 0f
        )
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The view becomes visible only when the animation starts, so it appears already
                // offset instead of showing at its final place first.
                view.setNotGone(true)
            }
        })
        animator.start()
    }

    /**
     * 设置选择的监听
     */
    fun setChoiceFunnyOrNotListener(listener: ChoiceFunnyOrNotListener) {
        mListener = listener
    }


    override fun convert(helper: BaseViewHolder, bean: FunnyOrNotVideoSource) {

        // The holder is kept out of recycling, so the listeners and the posted height trim set
        // here stay tied to this row's views.
        helper.setIsRecyclable(false)

        val voteController = helper.getView<VoteController>(R.id.vote_video_controller)
        val descText = helper.getView<AppCompatTextView>(R.id.mCcReViewVideoDesc)
        val likeButton = helper.getView<ReViewLikeButtonView>(R.id.mCcReViewLikeButtonView)
        // Overwrites the shared field; the later calls in this bind and resetVideoHeightIfNeed
        // read this row's view from it.
        mCcReViewPkProgressView = helper.getView(R.id.mCcReViewPkProgressView)

        val upNextImage = helper.getView<AppCompatImageView>(R.id.mCcReViewUpNextImage)

        val tipsLogoLayout = helper.getView<TextView>(R.id.mCcReviewTips)

        val groupLayout = helper.getView<RelativeLayout>(R.id.mCcReViewGroupLayout)
        val groupLogoImage = helper.getView<AppCompatImageView>(R.id.mCcReViewGroupLogoImage)
        val groupNameText = helper.getView<AppCompatTextView>(R.id.mCcReViewGroupNameText)

        val videoAreaBottom = helper.getView<View>(R.id.video_are_bottom)
        //小组频道
        val group = bean.group
        // The badge is hidden when there is no group, when its id is null or empty, or when
        // visibleInFeed returns false.
        if (group == null || group.videoGroupInfoId.isNullOrEmpty() || !group.visibleInFeed()) {
            groupLayout.setNotGone(false)
        } else {
            groupLayout.setNotGone(true)
            groupNameText.text = bean.group?.groupName
            //群属性
            when (bean.group?.groupNature) {
                3 -> {
                    //专用
                    groupLogoImage.setImageResource(R.mipmap.cc_vote_interest_group_special)
                }
                2 -> {
                    //热门
                    groupLogoImage.setImageResource(R.mipmap.cc_vote_interest_group_hot)
                }
                else -> {
                    groupLogoImage.setImageResource(R.mipmap.cc_vote_interest_group_def)
                }
            }
        }

        initVideoController(voteController, bean,videoAreaBottom)

        // A null title shows as empty text.
        descText.text = if (!bean.videoTitle.isNullOrEmpty()) bean.videoTitle else ""
        mCcReViewPkProgressView?.setPkValue(bean.funny, bean.notFunny)
        // The listener captures this row's bean, tips view, like button and up-next image, so a
        // choice acts on the row where it was made.
        mCcReViewPkProgressView?.setChoiceVideoStateListener(object :
            CcReViewPkProgressView.ChoiceVideoStateListener {
            override fun videoState(funnyOrNot: Boolean,isMarkDouble:Boolean) {
                mListener?.funnyOrNot(funnyOrNot,bean,isMarkDouble)
                tipsLogoLayout.setNotGone(false)
                likeButton.setNotGone(true)
                nextTranslationAnimation(upNextImage)
                likeButton.setStateAndStart(funnyOrNot, likeButton)//like心动画
            }
        })

        // Share taps go to the adapter's child click listener instead of being handled here.
        helper.addOnClickListener(R.id.mCcReViewShareButton)
    }

    interface ChoiceFunnyOrNotListener{
        fun funnyOrNot(isFunny: Boolean, bean: FunnyOrNotVideoSource,isDouble:Boolean)
    }
}
