/*
 * Runs reward-chest animations: an endless pulse on a chest view, a single pulse that chains into
 * a flight, and a flight in which a small chest image follows a quadratic Bezier arc from the
 * chest view toward the lower part of the screen while it shrinks and fades. The singleton holds
 * all shared state: one looping pulse set, plus the listeners that hear about the end of a flight.
 * When a flight's curve finishes, its image is removed from the layout, and currType decides
 * whether the progress list, the guide listener or the review listener is told. A listener must be
 * registered before a flight ends in order to hear about it.
 */
package com.ixrazo.baselibrary.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import java.util.LinkedList

object TimerAnimUtils {
    private const val ALPHA_DURATION_TIME = 200L
    private const val ALPHA_STARTDELAY_TIME = 800L
    private const val BEZIER_DURATION_TIME = 1000L
    private const val BREATH_FLICKER_DURATION_TIME = 1200L
    private const val SCALE_DURATION_TIME = 500L
    private const val SCALE_STARTDELAY_TIME = 500L
    const val CC_GUIDE_TYPE = 2
    const val FEED_PROGRESS_TYPE = 1
    const val REVIEW_PROGRESS_TYPE = 3
    /**
     * The pulse set is replaced on every chestShakingAnimation call, so endChestShakingAnimator
     * can only stop the most recent pulse.
     */
    private var setShakAnimator: AnimatorSet = AnimatorSet()
    /**
     * Every entry is notified when a FEED_PROGRESS_TYPE flight ends, and the same listener added
     * twice is called twice.
     */
    private var mProgressAnimationListeners = LinkedList<ProgressAnimationListener>()
    /**
     * These two listener slots hold one listener each, so setting one replaces the previous
     * listener; while a slot is null, guide and review flights end without notice.
     */
    private var mParabolicAnimationListener: ParabolicAnimationListener? = null
    private var mReViewProgressAnimationListener: ReViewProgressAnimationListener? = null

    fun addProgressAnimationListener(listener: ProgressAnimationListener) {
        mProgressAnimationListeners.add(listener)
    }

    /**
     * Any running pulse is ended first so that two infinite pulses never drive the same scale
     * properties. One cycle goes 1.0→1.3→1.0→1.3→1.0 over 1200 ms and repeats until
     * endChestShakingAnimator is called.
     */
    fun chestShakingAnimation(startPointView: RewardControlsLayout) {
        endChestShakingAnimator()
        setShakAnimator = AnimatorSet()
        val scaleXAnimator =
            ObjectAnimator.ofFloat(startPointView, "scaleX", 1.0f, 1.3f, 1.0f, 1.3f, 1.0f)
        val scaleYAnimator =
            ObjectAnimator.ofFloat(startPointView, "scaleY", 1.0f, 1.3f, 1.0f, 1.3f, 1.0f)
        // The repeat count is set on each child, because the set itself is given only a shared
        // duration.
        scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
        scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
        setShakAnimator.duration = BREATH_FLICKER_DURATION_TIME
        setShakAnimator.playTogether(scaleXAnimator, scaleYAnimator)
        setShakAnimator.start()
    }

    /**
     * Plays one 1200 ms pulse with no repeat, then starts a CC_GUIDE_TYPE flight with the
     * "new_treasure_chest" image, so guideEnd fires about 2200 ms after this call.
     */
    fun chestShakingGuideAnimation(
        context: Context,
        startPointView: RewardControlsLayout,
        layout: FrameLayout,
        toggleScreen: Boolean
    ) {
        val set = AnimatorSet()
        val scaleXAnimator =
            ObjectAnimator.ofFloat(startPointView, "scaleX", 1.0f, 1.3f, 1.0f, 1.3f, 1.0f)
        val scaleYAnimator =
            ObjectAnimator.ofFloat(startPointView, "scaleY", 1.0f, 1.3f, 1.0f, 1.3f, 1.0f)
        set.duration = BREATH_FLICKER_DURATION_TIME
        set.playTogether(scaleXAnimator, scaleYAnimator)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setParabolicAnimation(
                    context,
                    startPointView,
                    layout,
                    toggleScreen,
                    CC_GUIDE_TYPE,
                    "new_treasure_chest"
                )
            }
        })
        set.start()
    }

    fun endChestShakingAnimator() {
        if (setShakAnimator.isRunning) {
            setShakAnimator.end()
        }
    }

    fun removeProgressAnimationListener(listener: ProgressAnimationListener) {
        mProgressAnimationListeners.remove(listener)
    }

    fun setParabolicAnimation(
        context: Context,
        startPointView: RewardControlsLayout,
        layout: FrameLayout,
        toggleScreen: Boolean,
        currType: Int,
        type: String
    ) {
        // Each call creates its own 20×18 dp image, which the end listener removes again.
        val ball = AppCompatImageView(context)
        val layoutParams = RelativeLayout.LayoutParams(
            SizeUtils.dp2px(context, 20F),
            SizeUtils.dp2px(context, 18F)
        )
        // For any other type string the image stays empty, but the flight still runs and still
        // reports its end.
        when (type) {
            "new_treasure_chest" -> {
                ball.setImageResource(R.mipmap.ic_store_legend_chest_pic)
            }
            "copper_treasure_chest" -> {
                ball.setImageResource(R.mipmap.ic_head_chest_copper_img)
            }
            "silver_treasure_chest" -> {
                ball.setImageResource(R.mipmap.ic_head_chest_silver_img)
            }
            "gold_treasure_chest" -> {
                ball.setImageResource(R.mipmap.ic_head_chest_gold_img)
            }
        }
        ball.layoutParams = layoutParams

        val startLocation = IntArray(2)
        // The start point is the chest view's top-left corner in window coordinates, and the image
        // is placed there before it is added to the layout.
        startPointView.getLocationInWindow(startLocation)
        val startPoint = Point(startLocation[0], startLocation[1])
        ball.x = startPoint.x.toFloat()
        ball.y = startPoint.y.toFloat()
        startPointView.getRewardImageView()
        layout.addView(ball)
        // Integer math is used here: on a 1080×2340 screen at density 3, endX = 1080*5/8 = 675 and
        // endY = 2340 − 120 = 2220.
        val endX = SizeUtils.getScreenWidth(context) * 5 / 8
        val endY =
            SizeUtils.getScreenHeight(context) - SizeUtils.dp2px(context, 40F)
        val endPoint = Point(
            endX,
            endY
        )
        // The control point sits halfway across and 130 dp above the start, so the path first
        // rises and then drops. For a start of (100, 500) at density 3, the control point is (387,
        // 110).
        val middleX = (startPoint.x + endPoint.x) / 2
        val middleY = startLocation[1] - SizeUtils.dp2px(context, 130F)
        val centerPosition = Point(middleX, middleY)
        val animatorSet = AnimatorSet()
        //贝塞尔曲线移动动画.
        val bezierAnimator = ValueAnimator.ofObject(
            BezierEvaluator2(
                centerPosition
            ), startPoint, endPoint
        )
        // Timeline: the curve takes 0–1000 ms, the scale runs from 500 to 1000 ms and the alpha
        // from 800 to 1000 ms, so all three finish together.
        bezierAnimator.duration = BEZIER_DURATION_TIME
        //透明度动画
        val alphaAnimator = ObjectAnimator.ofFloat(ball, "alpha", 1f, 0f)
        alphaAnimator.duration = ALPHA_DURATION_TIME
        alphaAnimator.startDelay = ALPHA_STARTDELAY_TIME
        //缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(
            ball, "scaleX", 1f, 0f
        )
        val scaleYAnimator = ObjectAnimator.ofFloat(
            ball, "scaleY", 1f, 0f
        )
        scaleXAnimator!!.duration = SCALE_DURATION_TIME
        scaleXAnimator!!.startDelay = SCALE_STARTDELAY_TIME
        scaleYAnimator!!.duration = SCALE_DURATION_TIME
        scaleYAnimator!!.startDelay = SCALE_STARTDELAY_TIME
        //组合动画
        animatorSet.playTogether(bezierAnimator, scaleXAnimator, scaleYAnimator, alphaAnimator)
        // Each frame copies the evaluated point onto the image's x and y.
        bezierAnimator.addUpdateListener { valueAnimator ->
            val point = valueAnimator.animatedValue as Point
            ball.x = point.x.toFloat()
            ball.y = point.y.toFloat()
        }
        // The end callback is attached to the curve animator rather than to the set, so cleanup
        // and notification run when the movement finishes.
        bezierAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removes only this ball from layout.
                layout.removeView(ball)
                when (currType) {
                    FEED_PROGRESS_TYPE -> {
                        //通知所有进度监听器动画结束
                        for (listener in mProgressAnimationListeners) {
                            listener.progressEnd(toggleScreen)
                        }
                    }
                    CC_GUIDE_TYPE -> {
                        //通知引导动画结束
                        mParabolicAnimationListener?.guideEnd(startPointView)
                    }
                    REVIEW_PROGRESS_TYPE -> {
                        //通知回顾进度监听器动画结束
                        mReViewProgressAnimationListener?.progressEnd(toggleScreen)
                    }
                }
            }
        })
        animatorSet.start()
    }

    fun setParabolicAnimationListener(listener: ParabolicAnimationListener) {
        mParabolicAnimationListener = listener
    }

    fun setReViewProgressAnimationListener(listener: ReViewProgressAnimationListener) {
        mReViewProgressAnimationListener = listener
    }

    /**
     * Evaluates the quadratic Bezier (1−t)²·start + 2t(1−t)·center + t²·end and truncates the
     * result to Int. With start (100, 500), center (387, 110), end (675, 2220) and t = 0.5: x = 25
     * + 193.5 + 168.75 → 387 and y = 125 + 55 + 555 → 735.
     */
    class BezierEvaluator2(private val centerPosition: Point) : TypeEvaluator<Point> {
        override fun evaluate(t: Float, startValue: Point, endValue: Point): Point {
            val tPoint = 1 - t
            val pointX =
                (tPoint * tPoint * startValue.x + 2 * t * tPoint * centerPosition.x + t * t * endValue.x).toInt()
            val pointY =
                (tPoint * tPoint * startValue.y + 2 * t * tPoint * centerPosition.y + t * t * endValue.y).toInt()
            return Point(pointX, pointY)
        }
    }

    /**
     * guideEnd receives the same chest view the guide flight started from.
     */
    interface ParabolicAnimationListener {
        fun guideEnd(startPointView: RewardControlsLayout)
    }

    /**
     * toggleScreen is handed through unchanged from setParabolicAnimation.
     */
    interface ProgressAnimationListener {
        fun progressEnd(toggleScreen: Boolean)
    }

    interface ReViewProgressAnimationListener {
        fun progressEnd(toggleScreen: Boolean)
    }
}
