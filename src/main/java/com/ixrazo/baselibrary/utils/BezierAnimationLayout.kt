/*
 * Plays floating icon effects with copies of an ImageView's drawable, using this RelativeLayout as
 * an overlay. setStart picks one of two modes: a burst of ten copies that drift up and sideways at
 * random, or a single copy that rises straight up. Both modes clear the layout first and wait for
 * startView through post. Copies are placed with margins taken from startLoc, animated with
 * translation and alpha, and removed when their animation ends. The optional listener is told when
 * the effect starts and ends, with a flag naming the mode.
 */
package com.ixrazo.baselibrary.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import java.util.Random

class BezierAnimationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private var mWidth = 0
    private var mHeight = 0
    private var mRandom = Random()
    private var mRangeWidth = 0
    private var mRangeHeight = 0
    private var mListener: BezierAnimationListener? = null
    /**
     * Counts burst copies whose animation has ended; the listener's end callback fires when this
     * reaches 10.
     */
    private var mFlyCounter = 0
    /**
     * Counts burst copies whose animation has started; the first start notifies the listener, and
     * the current value sets each new copy's start delay.
     */
    private var mBoomCounter = 0

    /**
     * Stacks ten copies of startView's drawable at one anchor point and moves each one to a random
     * offset within 50 dp. Both counters are reset here before any copy is created.
     */
    private fun boomFlowerAnimation(startView: ImageView, startLoc: IntArray) {
        mFlyCounter = 0
        mBoomCounter = 0
        removeAllViews()
        // Posting defers the work to a later pass of the UI thread, after startView's pending
        // layout, so the sizes read below are set.
        startView.post {

            mRangeWidth = startView.width
            mRangeHeight = startView.height
            // Falls back to 30 px when startView has no drawable.
            val imageViewWidth = startView.drawable?.intrinsicWidth ?: 30
            val imageViewHeight = startView.drawable?.intrinsicHeight ?: 30
            val startBoomLayoutParams = RelativeLayout.LayoutParams(imageViewWidth, imageViewHeight)
            // Centers the copy horizontally on startView: with startLoc[0]=200, a view width of
            // 100 and an icon width of 40, leftMargin = 200+50-20 = 230. The top sits half of
            // startView's height above startLoc[1].
            startBoomLayoutParams.leftMargin = startLoc[0] + mRangeWidth / 2 - imageViewWidth / 2
            startBoomLayoutParams.topMargin = startLoc[1] - mRangeHeight / 2

            for (i in 0 until 10) {
                val imageView = ImageView(context)
                imageView.setImageDrawable(startView.drawable)
                // All ten copies share one LayoutParams instance, so they all start at the same
                // spot.
                imageView.layoutParams = startBoomLayoutParams
                // Starts invisible; the alpha animation fades it in.
                imageView.alpha = 0f
                addView(imageView)

                // Random offset in pixels from 0 up to, but not including, 50 dp.
                var randomX = mRandom.nextInt(SizeUtils.dp2px(context, 50f)) % (SizeUtils.dp2px(context, 50f) - 0 + 1) + 0
                var randomY = mRandom.nextInt(SizeUtils.dp2px(context, 50f)) % (SizeUtils.dp2px(context, 50f) - 0 + 1) + 0

                // nextInt(2) returns only 0 or 1: 0 sends the copy left by negating X, and 1 keeps
                // it moving right.
                when(mRandom.nextInt(2)) {
                    0 -> {
                        randomX = -randomX
                        randomY
                    }
                    1 -> {
                        randomX
                        randomY
                    }
                    else -> {
                        randomX = 0
                        randomY = 0
                        randomX + randomY
                    }
                }

                val animatorSet = AnimatorSet()
                val animX = ObjectAnimator.ofFloat(imageView, "translationX", 0f, randomX.toFloat())
                // Negated so every copy rises, since randomY is never negative.
                val animY = ObjectAnimator.ofFloat(imageView, "translationY", 0f, -randomY.toFloat())
                // Fades in, then out, over the same 600 ms as the movement.
                val animA = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f, 0f)
                animatorSet.playTogether(animX, animY, animA)
                animatorSet.duration = 600L
                // Staggers copies by 80 ms for each burst animation already counted as started
                // when this set is built.
                animatorSet.startDelay = 80 * mBoomCounter.toLong()
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // Only the first start in a burst notifies the listener.
                        if (mListener != null && mBoomCounter == 0) {
                            mListener?.startAnimation(false)
                        }
                        mBoomCounter++
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Each copy removes itself when done, so the layout is empty once the
                        // burst is over.
                        removeView(imageView)
                        // Counting ends means endAnimation is sent only after all ten copies have
                        // finished.
                        mFlyCounter++
                        if (mListener != null && mFlyCounter == 10) {
                            mListener?.endAnimation(false)
                        }
                    }
                })
                animatorSet.start()
            }
        }
    }

    /**
     * Shows one copy that rises straight up by 50 dp while it fades in and out. It starts 23 dp
     * higher than the burst's anchor and does not touch the burst counters. It reports start and
     * end to the listener once each, with isOnlyOne true.
     */
    private fun onlyOneFly(startView: ImageView, startLoc: IntArray) {
        removeAllViews()
        startView.post {
            mRangeWidth = startView.width
            mRangeHeight = startView.height
            val imageViewWidth = startView.drawable?.intrinsicWidth ?: 30
            val imageViewHeight = startView.drawable?.intrinsicHeight ?: 30
            val startBoomLayoutParams = RelativeLayout.LayoutParams(imageViewWidth, imageViewHeight)
            startBoomLayoutParams.leftMargin = startLoc[0] + mRangeWidth / 2 - imageViewWidth / 2
            startBoomLayoutParams.topMargin = startLoc[1] - mRangeHeight / 2 - SizeUtils.dp2px(context, 23f)

            val imageView = ImageView(context)
            imageView.setImageDrawable(startView.drawable)
            imageView.layoutParams = startBoomLayoutParams
            imageView.alpha = 0f
            addView(imageView)

            val randomY = SizeUtils.dp2px(context, 50f)

            val animatorSet = AnimatorSet()
            val animY = ObjectAnimator.ofFloat(imageView, "translationY", 0f, -randomY.toFloat())
            val animA = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f, 0f)
            animatorSet.playTogether(animY, animA)
            animatorSet.duration = 600L
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    if (mListener != null) {
                        mListener?.startAnimation(true)
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    removeView(imageView)
                    if (mListener != null) {
                        mListener?.endAnimation(true)
                    }
                }
            })
            animatorSet.start()
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
        mHeight = measuredHeight
    }

    fun setEndListener(mListener: BezierAnimationListener) {
        this.mListener = mListener
    }

    /**
     * isOnlyOne picks the single rise; otherwise the ten-copy burst runs. startLoc must hold at
     * least two values, which are used as x and y margins inside this layout.
     */
    fun setStart(startView: ImageView, startLoc: IntArray, isOnlyOne: Boolean = false) {
        if (isOnlyOne) {
            onlyOneFly(startView, startLoc)
        } else {
            boomFlowerAnimation(startView, startLoc)
        }
    }

    /**
     * isOnlyOne tells which of the two modes made the call.
     */
    interface BezierAnimationListener {
        fun startAnimation(isOnlyOne: Boolean)
        fun endAnimation(isOnlyOne: Boolean)
    }
}
