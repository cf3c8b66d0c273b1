/*
 * Draws a horizontal vote bar from three strips that are each mProgressHeight tall: a background,
 * a no strip and a yes strip. setYesValue splits 1 into yes and no shares, and startAnimator moves
 * the yes strip's left edge and the no strip's right edge over one second with deceleration,
 * redrawing on every frame. setResetData stops a running animation and puts the edges back where
 * they started. The three RectF fields are the state that the animator and the reset write and
 * that onDraw reads.
 */
package com.ixrazo.browsecenter.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.browsecenter.R

class PkProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private lateinit var mBgBarPaint: Paint
    private lateinit var mYesBarPaint: Paint
    private lateinit var mNoBarPaint: Paint

    private var mMedianDifference = SizeUtils.dp2px(context, 2F) //中间差
    private var mProgressHeight = SizeUtils.dp2px(context, 10F) //进度条的高度

    private val default_yes_color: Int = ContextCompat.getColor(context,
        R.color.color_ff5146) //yes进度的颜色
    private val default_bg_color: Int = ContextCompat.getColor(context,
        R.color.color_3d73ff) //投票背景颜色
    private val default_no_color: Int = ContextCompat.getColor(context,
        R.color.color_ffffff) //No进度的颜色


    private val mYesRectF = RectF(0F, 0F, 0F, 0F)
    private val mNoRectF = RectF(0F, 0F, 0F, 0F)
    private val mBgRectF = RectF(0F, 0F, 0F, 0F)


    private val mAnimationDuration = 1000L // Animation duration (1 second)

    private var noValueAnimator: ValueAnimator? = null

    init {
        initializePainters()
        initRectF()
    }

    /**
     * Edges are sized from the screen width, not from the view's own width. The top of all three
     * rects stays 0.
     */
    private fun initRectF() {
        mYesRectF.bottom = mProgressHeight.toFloat()
        mNoRectF.bottom = mProgressHeight.toFloat()
        mNoRectF.right = SizeUtils.getScreenWidth(context).toFloat()
        mBgRectF.right = SizeUtils.getScreenWidth(context).toFloat()
        mBgRectF.bottom = mProgressHeight.toFloat()
    }

    private fun initializePainters() {
        mBgBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = default_bg_color
        }
        mYesBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = default_yes_color
        }
        mNoBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = default_no_color
        }
    }


    /**
     * Animates a value from 0 to the screen width. On each frame the yes left edge becomes
     * value*yesRatio minus the gap, and the no right edge becomes screenWidth minus value*noRatio
     * plus the gap. For example, with width 1080, yesRatio 0.6 and a 4 px gap, the last frame
     * gives yes left 644 and no right 652.
     */
    private fun startAnimator(yesRatio: Double, noRatio: Double) {
        // Cancels the previous run so that two animators never write to the same rects at once.
        noValueAnimator?.cancel()
        val screenWidth = SizeUtils.getScreenWidth(context)
        noValueAnimator = ValueAnimator.ofFloat(0f, screenWidth.toFloat()).apply {
            duration = mAnimationDuration
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                mYesRectF.left = ((value * yesRatio) - mMedianDifference).toFloat()
                mNoRectF.right = ((screenWidth - (value * noRatio)) + mMedianDifference).toFloat()
                // postInvalidate only queues a redraw and may be called from any thread.
                postInvalidate()
            }
        }
        noValueAnimator?.start()
    }

    override fun onDraw(canvas: Canvas) {
        // Later draws paint over earlier ones, so yes sits above no and both sit above the
        // background.
        canvas.drawRect(mBgRectF, mBgBarPaint)  //底部背景
        canvas.drawRect(mNoRectF, mNoBarPaint) //No进度
        canvas.drawRect(mYesRectF, mYesBarPaint) //Yes进度
    }


    fun setResetData() {
        noValueAnimator?.let {
            if (it.isRunning) {
                // end() jumps to the final value and fires the update listener once. It must
                // therefore run before the edges are reset below, or that last frame would
                // overwrite them.
                it.end()
            }
        }

        mYesRectF.left = 0F
        mNoRectF.right = SizeUtils.getScreenWidth(context).toFloat()
        mBgRectF.right = SizeUtils.getScreenWidth(context).toFloat()

        postInvalidate()
    }


    /**
     * noRatio is simply 1 - yes, so yes 0.6 gives no 0.4. Neither value is clamped.
     */
    fun setYesValue(yes: Double) {
        val noRatio = 1 - yes
        startAnimator(yes, noRatio)
    }


}
