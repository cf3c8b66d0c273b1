/*
 * A timer widget that inflates its own layout and redraws the inner `mTimerView` on each
 * `TimerUtils` tick. It passes the timer view's refresh and reward callbacks on to one outer
 * `ReadObtainRewardListener`. Before doing so, it reports to `SensorUtils` how much video time
 * passed since the last report. It also drives the chest-shake and parabolic reward animations
 * through `TimerAnimUtils`. Attaching to a window registers the timer-view, animation and tick
 * listeners. Detaching removes the tick and animation listeners, and `release` also clears the
 * outer listener and the time baseline.
 */
package com.ixrazo.baselibrary.timer.feed

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.timer.TimerMangerUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.TimerAnimUtils
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import kotlinx.android.synthetic.main.common_timer_fragment_layout.view.*

class TimerMangerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TimerView.TimerViewListener,
    TimerAnimUtils.ProgressAnimationListener {
    init {
        // Inflates into this view itself, so the synthetic `mTimerView` and `mBezierContainer`
        // resolve from this layout.
        View.inflate(context, R.layout.common_timer_fragment_layout, this)
    }

    private var mReadObtainRewardListener: ReadObtainRewardListener? = null
    // The baseline for the next time-delta report. 0 means none yet, so the first event after
    // creation or `release` only sets it.
    private var mLastTime = 0

    interface ReadObtainRewardListener {
        fun readRefreshTime(day: String)

        fun readingObtainReward(
            version: Int,
            day: String,
            rewardTime: Int,
            rewardType: String,
            activeDay: Int,
            specific: Boolean,
            startPointView: RewardControlsLayout,
            toggleScreen: Boolean
        )
    }

    fun toastTimerRewardListener(type: String) {
        val rect = Rect()
        // `getLocalVisibleRect` returns false when the view is wholly off screen, so no toast is
        // shown while it cannot be seen.
        if (getLocalVisibleRect(rect)) {
            TimerMangerUtils.onRewardChest(
                context,
                type,
                " +1"
            )
        }
    }

    override fun progressEnd(toggleScreen: Boolean) {
        // A finished progress animation ends the award state on the timer view, as the failure
        // branch of `setEndReceivingReward` also does.
        mTimerView?.receiveAwardsEnd(toggleScreen)
    }

    override fun startAnimation(
        startPointView: RewardControlsLayout,
        toggleScreen: Boolean
    ) {
        TimerAnimUtils.chestShakingAnimation(startPointView)
    }

    // With `mLastTime` 30 and a video time of 45, this reports "15". With `mLastTime` 0, nothing
    // is reported. The timer is read a second time for the new baseline.
    override fun readRefreshTime(day: String) {
        val videoTime = TimerMangerUtils.getVideoTime().toInt()
        val info = videoTime - mLastTime
        if (mLastTime != 0) {
            SensorUtils.addTimerEvent(info.toString(), "video")
        }
        mLastTime = TimerMangerUtils.getVideoTime().toInt()
        mReadObtainRewardListener?.readRefreshTime(day)
    }

    override fun readingObtainReward(
        version: Int,
        day: String,
        rewardTime: Int,
        rewardType: String,
        activeDay: Int,
        specific: Boolean,
        startPointView: RewardControlsLayout,
        toggleScreen: Boolean
    ) {
        NewVersionStatisticsUtils.videos_chest_get()
        // Here the new baseline is the reward's `rewardTime`, not the timer's video time. Both
        // feed the same "video" event, so they should use the same unit.
        val info = rewardTime - mLastTime
        if (mLastTime != 0) {
            SensorUtils.addTimerEvent(info.toString(), "video")
        }
        mLastTime = rewardTime
        mReadObtainRewardListener?.readingObtainReward(
            version,
            day,
            rewardTime,
            rewardType,
            activeDay,
            specific,
            startPointView,
            toggleScreen
        )
    }

    fun release() {
        mLastTime = 0
        mReadObtainRewardListener = null
        TimerMangerUtils.removeTimerListener(timerListener)
    }

    // One stored instance, so the add and remove calls pass the same object and removal matches.
    private val timerListener = object : TimerUtils.TimerListener {
        override fun refreshView(state: String, totalTime: Float) {
            setRefreshView(state, totalTime)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mTimerView?.setTimerListener(this)
        TimerAnimUtils.addProgressAnimationListener(this)
        TimerMangerUtils.addTimerListener(timerListener)
    }

    // The timer view keeps this view as its listener after detaching. Only `onAttachedToWindow`
    // sets it.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TimerAnimUtils.removeProgressAnimationListener(this)
        TimerMangerUtils.removeTimerListener(timerListener)
    }

    fun setReadObtainRewardListener(listener: ReadObtainRewardListener) {
        this.mReadObtainRewardListener = listener
    }


    fun setEndReceivingReward(
        isSuccess: Boolean,
        startPointView: RewardControlsLayout,
        toggleScreen: Boolean,
        type: String
    ) {
        // On success, shaking stops and a single reward, tagged `type`, flies from
        // `startPointView` into `mBezierContainer`. On failure, the award ends on the timer view
        // right away and false is passed to `setNotGone` on `startPointView`.
        if (isSuccess) {
            val animUtils = TimerAnimUtils
            animUtils.endChestShakingAnimator()
            animUtils.setParabolicAnimation(
                context,
                startPointView, mBezierContainer,
                toggleScreen, 1, type
            )
        } else if (!isSuccess) {
            TimerAnimUtils.endChestShakingAnimator()
            mTimerView.receiveAwardsEnd(toggleScreen)
            startPointView.setNotGone(false)
        }
    }

    fun setProgressConfig(bean: TimerInfoBean, style: Int) {
        mTimerView?.setProgressConfig(bean, style)
    }

    /**
     * 刷新计时进度和状态
     *
     * @param state
     * @param totalTime
     */
    fun setRefreshView(state: String, totalTime: Float) {
        try {
            // Progress is set before the state. Any exception from the timer view is swallowed, so
            // a failing redraw does not break the tick callback.
            mTimerView.setTimerProgress(totalTime, state)
            mTimerView.setTimerState(state)
        } catch (e: Exception) {
        }
    }
}
