/*
 * Shows a timer clock face that switches between running, pausing and paused layouts and turns a
 * second pointer a quarter turn on demand. The constructor inflates the layout, then builds the
 * rotation animator and the cross-fade animator that the public methods reuse. Each rotation start
 * moves both angles on by 90 degrees, so the pointer's position builds up across calls. The state
 * methods end any cross-fade before changing visibility, so its final alpha values cannot undo the
 * new state.
 */
package com.ixrazo.baselibrary.widgets.timer

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.RelativeLayout
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.timer.TimerMangerUtils.TimerConstant
import com.ixrazo.baselibrary.utils.SizeUtils

class TimerClockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 运行状态下的指针旋转动画
     */
    private lateinit var mRotationAnim: ObjectAnimator

    /**
     * 指针旋转的开始角度值
     */
    private var mStartRotationAngle = -90f

    /**
     * 指针旋转的结束角度值
     */
    private var mEndRotationAngle = 0f

    /**
     * 固定上升的角度
     */
    private val FIXED_ADD_ANGLE = 90f

    /**
     * 当前状态
     */
    private var mCurrState: String = TimerConstant.paused

    /**
     * 动画时长
     */
    private val ANIMATION_DURATION = 600L

    /**
     * Each view is found on first access, so these lookups work only after inflate in init has
     * added the layout.
     */
    private val mClockSecondPointer by lazy { findViewById<View>(R.id.mClockSecondPointer) }
    private val mRunningClockLayout by lazy { findViewById<RelativeLayout>(R.id.mRunningClockLayout) }
    private val mPausedClockLayout by lazy { findViewById<RelativeLayout>(R.id.mPausedClockLayout) }
    private val mPausedPointerLayout by lazy { findViewById<RelativeLayout>(R.id.mPausedPointerLayout) }
    private lateinit var pausingAnimator: AnimatorSet

    init {
        // Inflation must come first, because both init steps after it touch the lazy views.
        inflate(context, R.layout.common_timer_clock_view, this)
        initRotationAnimation()
        initPausingAnimation()
    }

    private fun initPausingAnimation() {
        pausingAnimator = AnimatorSet()
        val runtimeClockLaytoutHideAnimator =
            ObjectAnimator.ofFloat(mRunningClockLayout, "alpha", 1.0f, 0.0f)
        val pausedClockLaytoutShowAnimator =
            ObjectAnimator.ofFloat(mPausedClockLayout, "alpha", 0f, 1.0f)
        // Both layouts fade together: the running layout goes from 1 to 0 while the paused layout
        // goes from 0 to 1.
        pausingAnimator.interpolator = AccelerateInterpolator()
        pausingAnimator.playTogether(runtimeClockLaytoutHideAnimator, pausedClockLaytoutShowAnimator)

    }

    /**
     * 初始化中心转动的旋转属性动画
     */
    private fun initRotationAnimation() {
        // A pivot 1dp across and 4dp down the pointer view sets the point it turns around.
        mClockSecondPointer.pivotX = SizeUtils.dp2px(context, 1f).toFloat()
        mClockSecondPointer.pivotY = SizeUtils.dp2px(context, 4f).toFloat()
        //首次默认值
        refreshAnimation()
    }

    /**
     * 刷新属性动画状态
     */
    private fun refreshAnimation() {
        //角度改变
        mStartRotationAngle += FIXED_ADD_ANGLE
        // Starting from -90..0, the first call in init gives 0..90, the next gives 90..180, and so
        // on; a new animator is built each time.
        mEndRotationAngle += FIXED_ADD_ANGLE
        mRotationAnim = ObjectAnimator.ofFloat(
            mClockSecondPointer,
            "rotation",
            mStartRotationAngle,
            mEndRotationAngle.toFloat()
        )
        // Anticipate-overshoot makes the pointer swing back a little, pass its target and then
        // settle, all within 600 ms.
        mRotationAnim.interpolator = AnticipateOvershootInterpolator()
        mRotationAnim.duration = ANIMATION_DURATION
    }


    /**
     * 计时器处于暂停状态
     * 无需旋转，即停止旋转动画
     */
    fun pausedRotation() {
        // end() jumps the pointer to its end angle instead of leaving it mid-swing.
        if (mRotationAnim.isRunning) {
            mRotationAnim.end()
        }
    }

    /**
     * 恢复运行状态布局的透明度
     */
    private fun restoreRunningClock() {
        // This is needed because a finished cross-fade leaves the running layout at alpha 0.
        mRunningClockLayout.alpha = 1.0f
    }

    private fun setClockState(state: String) {
        mCurrState = state
        when (state) {
            TimerConstant.running -> {
                mRunningClockLayout.visibility = View.VISIBLE
                mPausedClockLayout.visibility = View.INVISIBLE
                restoreRunningClock()
            }
            // The paused pointer stays hidden during the cross-fade and is shown only once the
            // state becomes paused.
            TimerConstant.pausing -> {
                mRunningClockLayout.visibility = View.VISIBLE
                mPausedClockLayout.visibility = View.VISIBLE
                mPausedPointerLayout.visibility = View.INVISIBLE
            }
            TimerConstant.paused -> {
                mRunningClockLayout.visibility = View.INVISIBLE
                mPausedClockLayout.visibility = View.VISIBLE
                mPausedPointerLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 计时器恢复到运行刷新状态
     */
    fun runningState() {
        if (mCurrState != TimerConstant.running) {
            // Ending first lets any cross-fade apply its final alpha values before setClockState
            // sets the running layout back to full alpha. In the reverse order the running face
            // would stay invisible.
            pausingAnimator.end()
            setClockState(TimerConstant.running)
        }
    }

    /**
     * 计时器处于暂停状态
     * 运行状态隐藏，暂停状态显示
     */
    fun pausedState() {
        pausingAnimator.end()
        setClockState(TimerConstant.paused)
    }

    /**
     * 计时器恢复到暂停过渡状态
     * 过渡动画属性恢复
     */
    fun pausingState() {
        pausingAnimator.end()
        setClockState(TimerConstant.pausing)
        // The duration is read from TimerConstant.pausing_time on every call, just before the fade
        // starts.
        pausingAnimator.duration = TimerConstant.pausing_time
        pausingAnimator.start()
    }

    /**
     * 计时器处于运行刷新状态
     * 未在旋转时，启动一次旋转动画
     */
    fun runningRotation() {
        // A call made while a swing is running is ignored, so the angles move on only once per
        // swing.
        if (!mRotationAnim.isRunning) {
            refreshAnimation()
            mRotationAnim.start()
        }
    }
}
