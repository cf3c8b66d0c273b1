/*
 * Draws a horizontal progress bar as two vertically centred rounded rectangles: a full-width
 * unreached track with the reached portion painted over it. Colour, bar height and maximum come
 * from styled attributes, with defaults when an attribute is absent. Setters store the value and
 * request a redraw, except for the height setter, which does not request one. Each onDraw
 * recomputes both rectangles from the current size, padding and progress-to-maximum ratio.
 * onMeasure takes an exact size when one is given and otherwise uses the suggested minimum plus
 * padding.
 */
package com.ixrazo.baselibrary.widgets.timer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.utils.SizeUtils
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

/**
 * 自定义ProgressBar
 */
class TimerProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val default_reached_color = Color.parseColor("#FEA30F")
    private val default_unreached_color = Color.parseColor("#4dffffff")

    /**
     * Default bar height of 8dp in pixels, used when the height attribute is not set.
     */
    private val default_progress_bar_height:Int=SizeUtils.dp2px(context, 8f)   //进度条高度

    private var mReachedBarColor: Int //完成区域的颜色
    private var mUnreachedBarColor: Int //未完成区域的颜色
    private var mProgressHeight: Float   //进度条高度
    private lateinit var mReachedBarPaint: Paint //完成进度画笔
    private lateinit var mUnreachedBarPaint: Paint //未完成进度画笔
    private var mCurrentProgress = 0f //当前进度值
    private var mMaxProgress = 100 //最大进度
    private val mUnreachedRectF = RectF(0f, 0f, 0f, 0f)
    private val mReachedRectF = RectF(0f, 0f, 0f, 0f)

    init {
        //读取自定义属性
        var typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TimerProgressBar, defStyleAttr, 0
        )
        mReachedBarColor =
            typedArray.getColor(R.styleable.TimerProgressBar_progress_reached_color,default_reached_color)
        mUnreachedBarColor =
            typedArray.getColor(R.styleable.TimerProgressBar_progress_unreached_color,default_unreached_color)
        mProgressHeight =
            typedArray.getDimension(R.styleable.TimerProgressBar_progress_progress_bar_height, default_progress_bar_height.toFloat())
        // Passes through setMax, so a non-positive attribute value leaves the maximum at 100.
        setMax(typedArray.getInt(R.styleable.TimerProgressBar_progress_max,100))
        typedArray.recycle()
        // Paints must be created after the colours are read, and the colour setters rely on these
        // lateinit paints already existing.
        initializePainters()  //进行画笔初始化
    }

    /**
     * 获取进度条的最大值
     */
    fun getMax(): Int {
        return mMaxProgress
    }

    /**
     * 设置最大进度，默认100
     * @param maxProgress 最大进度值
     */
    fun setMax(maxProgress: Int) {
        // Rejecting values of 0 or less keeps the divisor used for the reached width non-zero.
        if (maxProgress > 0) {
            mMaxProgress = maxProgress
            invalidate()
        }
    }


    /**
     * 更新进度
     * @param progress 当前进度值
     */
    fun setProgress(progress: Float) {
        // Out-of-range values are ignored rather than clamped, e.g. with max 100, setProgress(120)
        // keeps the previous progress.
        if (progress <= getMax() && progress >= 0) {
            mCurrentProgress = progress
            invalidate()
        }
    }

    fun getProgress(): Float {
        return mCurrentProgress
    }


    fun getReachedBarColor(): Int {
        return mReachedBarColor
    }

    fun setReachedBarColor(progressColor: Int) {
        mReachedBarColor = progressColor
        mReachedBarPaint.color = mReachedBarColor
        invalidate()
    }

    fun getUnreachedBarColor(): Int {
        return mUnreachedBarColor
    }

    fun setUnreachedBarColor(barColor: Int) {
        mUnreachedBarColor = barColor
        mUnreachedBarPaint.color = mUnreachedBarColor
        invalidate()
    }

    fun getPregressBarHeight(): Float {
        return mProgressHeight
    }

    fun setProgressBarHeight(height: Float) {
        // No redraw is requested here; the new height is used the next time onDraw runs.
        mProgressHeight = height
    }

    private fun calculateDrawRectFWithoutProgressText() {

        // reach bar
        mReachedRectF.left = paddingLeft.toFloat()
        // Centres a band of mProgressHeight within the view height.
        mReachedRectF.top = height / 2.0f - mProgressHeight / 2.0f
        // Content width is scaled by progress over max, e.g. width 320, padding 10 on each side,
        // max 100, progress 25 gives 300 / 100 * 25 + 10 = 85.
        mReachedRectF.right =
            (width - paddingLeft - paddingRight) / (getMax() * 1.0f) * getProgress() + paddingLeft
        mReachedRectF.bottom = height / 2.0f + mProgressHeight / 2.0f

        // un reach bar
        mUnreachedRectF.left = paddingLeft.toFloat()
        // The unreached track spans the full content width regardless of progress.
        mUnreachedRectF.right = (width - paddingRight).toFloat()
        mUnreachedRectF.top = height / 2.0f + -mProgressHeight / 2.0f
        mUnreachedRectF.bottom = height / 2.0f + mProgressHeight / 2.0f
    }

    /**
     * 初始化画笔
     */
    private fun initializePainters() {
        mReachedBarPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        mReachedBarPaint.color = mReachedBarColor
        mUnreachedBarPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mUnreachedBarPaint.color = mUnreachedBarColor
    }

    /**
     * Resolves one dimension from its MeasureSpec. isWidth selects which padding pair and which
     * suggested minimum apply.
     */
    private fun measure(measureSpec: Int, isWidth: Boolean): Int {
        var result: Int
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        val padding = if (isWidth) {
            paddingLeft + paddingRight
        } else {
            paddingTop + paddingBottom
        }
        // EXACTLY, as with a fixed size or match_parent under a fixed parent, uses the given size
        // as is.
        if (mode == MeasureSpec.EXACTLY) {
            result = size
        } else {
            // Without an exact size, the result starts at the suggested minimum plus padding. For
            // height under AT_MOST it is then capped at the available size.
            result =
                if (isWidth) suggestedMinimumWidth + padding else suggestedMinimumHeight + padding
            result =
                if (mode == MeasureSpec.AT_MOST) if (isWidth) result.coerceAtLeast(size) else result.coerceAtMost(
                    size
                ) else result
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {
        // draw unreached bar
        calculateDrawRectFWithoutProgressText()
        // The unreached track is drawn first so the reached bar covers it; both use a 4dp corner
        // radius.
        canvas.drawRoundRect(
            mUnreachedRectF,
            SizeUtils.dp2px(context, 4f).toFloat(),
            SizeUtils.dp2px(context, 4f).toFloat(),
            mUnreachedBarPaint
        )
        // draw reached bar
        canvas.drawRoundRect(
            mReachedRectF,
            SizeUtils.dp2px(context, 4f).toFloat(),
            SizeUtils.dp2px(context, 4f).toFloat(),
            mReachedBarPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureWidth: Int = measure(widthMeasureSpec, true)
        val measureHeight: Int = measure(heightMeasureSpec, false)
        setMeasuredDimension(measureWidth, measureHeight)
    }

}
