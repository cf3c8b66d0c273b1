/*
 * Draws a paused-state overlay layer that slides in from the left as progress grows and fades in
 * or out as the timer moves between running, pausing and paused. Callers report progress through
 * setTranslationX and drive state changes through runningState, pausingState and pausedState. Two
 * ObjectAnimators act on the same layer alpha. The fade-in stores its latest alpha in a shared
 * field, and the fade-out is rebuilt from that value so a resume during pausing fades out from
 * wherever the fade-in stopped. The layer width is read only after the first layout pass, so
 * translations applied before then use a width of zero.
 */
package com.ixrazo.baselibrary.widgets.timer

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.timer.TimerMangerUtils.TimerConstant
import com.ixrazo.baselibrary.utils.SizeUtils

/**
 * 暂停状态过渡及暂停状态层
 */
class TimerPausingOverburdenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each lazy lookup resolves on first access, which happens inside init after inflate has added
     * the child views.
     */
    private val mPausedProgressLayout: RelativeLayout by lazy { findViewById(R.id.mPausedProgressLayout) }
    private val mPausedProgressBg: AppCompatImageView by lazy { findViewById(R.id.mPausedProgressBg) }
    private val mPausedProgressSnow: AppCompatImageView by lazy { findViewById(R.id.mPausedProgressSnow) }
    private var viewWidth: Float = 0f  //view宽度
    private var mCurrState = TimerConstant.paused
    /**
     * Threshold in pixels; the snow image stays hidden until the progress offset passes it.
     */
    private val INITIAL_CHANGE_VALUE: Int = SizeUtils.dp2px(context, 27f)   //白色雪花起始变换点

    private lateinit var running2PausedInAnimator: ObjectAnimator
    private var running2PausedInAlpha = 0f//倒转动画中间插值资源
    private lateinit var alphaOutAnimator: ObjectAnimator

    fun setInitStatus() {
        startTranslationAnimator(0f)
    }

    /** progress进度值  maxProgress最大值 */
    fun setTranslationX(progress: Float, maxProgress: Int, state: String) {
        mCurrState = state
        // Maps progress to pixels, e.g. progress 30 of 100 on a 300 px width gives 90. A
        // maxProgress of 0 divides by zero and yields an infinite or NaN offset.
        val value = progress * 1.0f / maxProgress * viewWidth
        startTranslationAnimator(value)
    }

    private fun startTranslationAnimator(value: Float) {
        // At zero progress the whole layer is hidden, not just shifted.
        mPausedProgressLayout.visibility = if (value == 0f) View.INVISIBLE else View.VISIBLE
        mPausedProgressSnow.visibility =
            if (value <= INITIAL_CHANGE_VALUE) View.INVISIBLE else View.VISIBLE
        // The layer starts a full width to the left and slides right; with width 300 and value 90
        // it sits at -210, and at value 300 it reaches 0.
        mPausedProgressLayout.translationX = -viewWidth + value
    }

    init {
        inflate(context, R.layout.common_timer_pausing_overburden_view, this)

        // post runs after layout, when the background has a measured width; until then viewWidth
        // stays 0.
        mPausedProgressLayout.post {
            viewWidth = mPausedProgressBg.width.toFloat()
        }

        setInitStatus()
        initRunningToPausedAnimation()
        setPausedToRunningAnimation()
    }

    private fun initRunningToPausedAnimation() {
        running2PausedInAnimator = ObjectAnimator.ofFloat(mPausedProgressLayout, "alpha", 0f, 1f)
        running2PausedInAnimator.interpolator = AccelerateInterpolator()
        running2PausedInAnimator.addUpdateListener {
            // animatedValue is untyped, so it is converted to Float through its string form.
            running2PausedInAlpha = it.animatedValue.toString().toFloat()
        }
    }

    private fun setPausedToRunningAnimation() {
        // The start alpha is captured when the animator is built, which is why runningState
        // rebuilds it before starting.
        alphaOutAnimator = ObjectAnimator.ofFloat(
            mPausedProgressLayout, "alpha", running2PausedInAlpha, 0f
        )
        alphaOutAnimator.duration = TimerConstant.recovery_time
        alphaOutAnimator.interpolator = AccelerateInterpolator()
        alphaOutAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mPausedProgressLayout.visibility = View.VISIBLE
                // Sets the alpha before the first frame so the fade-out begins exactly where the
                // fade-in stopped.
                mPausedProgressLayout.alpha = running2PausedInAlpha
            }

            override fun onAnimationEnd(animation: Animator) {
                // When the fade-out finishes, the layer is hidden and its alpha reset to 0.
                setOverburdenState(TimerConstant.running)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun setOverburdenState(state: String) {
        mCurrState = state
        if (state == TimerConstant.running) {
            mPausedProgressLayout.visibility = View.INVISIBLE
            mPausedProgressLayout.alpha = 0f
        } else if (state == TimerConstant.pausing) {
            mPausedProgressLayout.visibility = View.VISIBLE
        } else if (state == TimerConstant.paused) {
            mPausedProgressLayout.visibility = View.VISIBLE
            mPausedProgressLayout.alpha = 1f
        }
    }

    fun runningState() {
        // There are three cases. An interrupted fade-in turns into a fade-out, a fade-out already
        // in progress is left alone, and otherwise the layer switches to running at once.
        if (running2PausedInAnimator.isRunning) {
            //正在进行 running2PausedInAnimator 动画
            running2PausedInAnimator.cancel()

            //alphaOut动画开始前，记录已经叠加的pausing层 alpha 值
            setPausedToRunningAnimation()
            //启动PausingToRunning 动画
            alphaOutAnimator.start()

        } else if (alphaOutAnimator.isRunning) {
            //正在进行 alphaOutAnimator 动画
        } else {
            setOverburdenState(TimerConstant.running)
        }
    }

    fun pausingState() {
        // The guard stops a second call from restarting the fade-in from alpha 0.
        if (!running2PausedInAnimator.isRunning) {
            setOverburdenState(TimerConstant.pausing)
            running2PausedInAnimator.duration = TimerConstant.pausing_time
            running2PausedInAnimator.start()
        }
    }

    fun pausedState() {
        // An animator cancelled while running also fires onAnimationEnd, which switches to
        // running, so the paused state must be set after both cancels.
        running2PausedInAnimator.cancel()
        alphaOutAnimator.cancel()
        setOverburdenState(TimerConstant.paused)
    }

}
