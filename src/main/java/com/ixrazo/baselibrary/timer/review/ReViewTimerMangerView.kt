/*
 * A FrameLayout that inflates the review timer layout and relays calls between its inner
 * mReViewTimerView, the shared TimerAnimUtils animations and an outside ReadObtainRewardListener.
 * Reward requests and refresh-time calls are forwarded unchanged to the registered listener.
 * startAnimation only shakes the chest, and the caller must then report the outcome through
 * setEndReceivingReward. On success that plays a parabolic animation into the bezier container. On
 * failure it stops the shake, ends the award on the timer view and hides the chest. setRefreshView
 * pushes progress and state into the timer view.
 */
package com.ixrazo.baselibrary.timer.review

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.TimerAnimUtils
import com.ixrazo.baselibrary.utils.TimerAnimUtils.ProgressAnimationListener
import com.ixrazo.baselibrary.utils.TimerAnimUtils.ReViewProgressAnimationListener
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import kotlinx.android.synthetic.main.common_review_timer_fragment_layout.view.*

class ReViewTimerMangerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ProgressAnimationListener,
    ReViewTimerView.TimerViewListener, ReViewProgressAnimationListener {

    // Null until setReadObtainRewardListener is called; forwarded calls are silently dropped while
    // it is null.
    private var mReadObtainRewardListener: ReadObtainRewardListener? = null


    init {
        // Inflation must come before setListener, because mReViewTimerView is a synthetic lookup
        // into this inflated layout.
        inflate(context, R.layout.common_review_timer_fragment_layout, this)
        setListener()
    }

    override fun progressEnd(toggleScreen: Boolean) {
        // Ends the award state on the timer view, passing the screen flag through unchanged.
        mReViewTimerView.receiveAwardsEnd(toggleScreen)
    }

    override fun readRefreshTime(day: String) {
        mReadObtainRewardListener?.readRefreshTime(day)
    }

    override fun readingObtainReward(version: Int, day: String, rewardTime: Int, rewardType: String, activeDay: Int, specific: Boolean, startPointView: RewardControlsLayout, toggleScreen: Boolean) {
        mReadObtainRewardListener?.readingObtainReward(version, day, rewardTime, rewardType, activeDay, specific, startPointView, toggleScreen)
    }

    override fun startAnimation(startPointView: RewardControlsLayout, toggleScreen: Boolean) {
        // The shake keeps running until setEndReceivingReward stops it, on either outcome.
        TimerAnimUtils.chestShakingAnimation(startPointView) //宝箱抖动

    }


    /**
     * 结束领取奖励
     */
    fun setEndReceivingReward(
        isSuccess: Boolean,
        startPointView: RewardControlsLayout,
        toggleScreen: Boolean,
        type: String,
    ) {
        if (isSuccess) {
            //领取奖励成功
            TimerAnimUtils.endChestShakingAnimator()
            // Flies from startPointView into the bezier container of this layout; unlike the
            // failure branch, it does not call receiveAwardsEnd here.
            TimerAnimUtils.setParabolicAnimation(
                context,
                startPointView,
                findViewById<FrameLayout>(R.id.mReViewBezierContainer),
                toggleScreen,
                3,
                type
            )
        } else if (!isSuccess) {
            TimerAnimUtils.endChestShakingAnimator()
            // On failure the timer view leaves the award state at once and the chest view is
            // hidden.
            mReViewTimerView.receiveAwardsEnd(toggleScreen)
            startPointView.setVisible(false)
        }
    }


    /**
     * 设置计时器监听
     */
    fun setListener() {
        mReViewTimerView.setTimerListener(this)
        // Registers this view on the shared TimerAnimUtils as its review progress animation
        // listener.
        TimerAnimUtils.setReViewProgressAnimationListener(this)
    }


    /**
     * 设置计时器配置
     */
    fun setProgressConfig(
        bean: TimerInfoBean, style: Int
    ) {
        mReViewTimerView.setProgressConfig(bean, style)
    }

    /**
     * 设置阅读奖励过程监听
     */
    fun setReadObtainRewardListener(listener: ReadObtainRewardListener) {
        mReadObtainRewardListener = listener
    }


    /**
     * 设置刷新页面
     */
    fun setRefreshView(state: String, totalTime: Float) {
        // Progress goes in before the state, with the same state string passed to both calls.
        mReViewTimerView.setTimerProgress(totalTime, state)
        mReViewTimerView.setTimerState(state)
    }


    /**
     * 阅读领取奖励过程监听
     */
    interface ReadObtainRewardListener {
        /**
         * Receives every argument from the timer view's request exactly as it arrived.
         */
        fun readingObtainReward(
            version: Int,
            day: String,
            rewardTime: Int,
            rewardType: String,
            activeDay: Int,
            specific: Boolean,
            startPointView: RewardControlsLayout,
            toggleScreen: Boolean,
        )

        fun readRefreshTime(day: String)
    }
}
