/*
 * Draws a dimmed overlay across the view with a circular hole that shrinks from nearly screen size
 * down onto a target view, then fades in a tip text beside it. show() measures the target, resets
 * the animation state and triggers drawing. Each onDraw call advances the radius one step through
 * drawCircle and requests the next frame until the shrink ends. After that, the text layout built
 * by parseFontLocation is faded in. An UP touch inside the target rectangle calls the listener
 * passed to show().
 */
package com.zj.rebuild.youtube.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

import kotlin.jvm.JvmOverloads
import kotlin.math.min

class SpotlightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : View(context, attrs, defStyleRes) {
    private val mDisplayWidth: Float
    private val mDisplayHeight: Float
    private val mPaint: Paint
    private val mTextPaint: TextPaint
    private val mBackgroundColor: Int
    private val mTextColor: Int
    private var mTextAlpha = 0
    private var mDraw = false
    /**
     * Target bounds in window coordinates set by show(); also the hit area tested against the raw
     * touch point in isValidClick.
     */
    private var mRect = Rect()

    // 文本位置相关
    private var mFontPadding: Int = DPUtils.dp2px(15f)
    private var mFontX = 0f
    private var mFontY = 0f
    private var mFontWidth = 0f

    // 圆圈相关
    private var mOVal: Float
    private var mNextX: Float
    private var mNextY: Float
    private var mFinallyX = 0f
    private var mFinallyY = 0f
    private var mCircleExtraRadius = DPUtils.dp2px(6f)
    private var mOneStepVa: Float
    private var mFinallyRadius = 0f
    private var layout: StaticLayout? = null

    /** 动画总时长  */
    private var mDurationTime: Long = 600

    /** 每帧间隔时间  */
    private var mOneStepTime = 16f
    private var mText: String = ""

    /** 点击事件接口对象  */
    private var mOnViewClickListener: (() -> Unit)? = null

    /**
     * The radius step happens here, so every onDraw advances the animation. From the first
     * shrinking frame, the centre also moves from the display centre to the target centre. The
     * clip removes the circle, and filling the whole-canvas rectangle with mPaint leaves the
     * target visible through the hole.
     */
    private fun drawCircle(canvas: Canvas) {
        val tempPath = Path()
        // 整个画布区域
        tempPath.addRect(
            RectF(
                0f,
                0f,
                canvas.width.toFloat(),
                canvas.height.toFloat()
            ), Path.Direction.CCW
        )
        // 挖圆的Path
        val cPath = Path().apply {
            if (mOVal > mFinallyRadius) {
                mOVal -= mOneStepVa
                // Clamping makes the last step land exactly on the target radius, so onDraw's
                // greater-than check stops the shrink loop.
                if (mOVal < mFinallyRadius) {
                    mOVal = mFinallyRadius
                }
                mNextX = mFinallyX
                mNextY = mFinallyY
            }
            addCircle(mNextX, mNextY, mOVal, Path.Direction.CCW)
        }

        // 画一个不规则图形(取两个路径的差值)
        canvas.clipPath(cPath, Region.Op.DIFFERENCE)
        canvas.drawPath(tempPath, mPaint)
    }

    /**
     * 触摸点是否有效
     */
    private fun isValidClick(event: MotionEvent?): Boolean {
        val rawX = (event?.rawX ?: -1f).toInt()
        val rawY = (event?.rawY ?: -1f).toInt()
        return mRect.contains(rawX, rawY)
    }

    /**
     * Wraps the tip text to the given pixel width, using the builder from Android M on and the
     * constructor below it; both use normal alignment and no extra spacing.
     */
    private fun buildLayout(width: Int): StaticLayout =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(mText, 0, mText.length, mTextPaint, width).build()
        } else {
            StaticLayout(mText, mTextPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true)
        }

    /**
     * Every gravity builds a StaticLayout for the tip text; TOP places it above the target.
     */
    private fun parseFontLocation(fontLocation: Int) {
        // Gravity.LEFT and RIGHT are different constants from START and END; like any other value,
        // they leave layout and the text position as they were.
        when (fontLocation) {
            Gravity.TOP -> {
                mFontX = mRect.left.toFloat()
                val topLayout = buildLayout((mDisplayWidth - mFontX).toInt())
                layout = topLayout
                // The text starts its own height plus mFontPadding above the target, so its last
                // line ends mFontPadding above it.
                mFontY = mRect.top - mFontPadding.toFloat() - topLayout.height
            }
            Gravity.BOTTOM -> {
                mFontX = mRect.left.toFloat()
                mFontY = mRect.bottom + mFontPadding.toFloat()
                layout = buildLayout((mDisplayWidth - mFontX).toInt())
            }
            Gravity.START -> {
                // Puts the text left of the hole with mFontPadding between, clamped at 0; e.g.
                // centre x 300, radius 40, padding 45 and text width 120 give x = 95.
                mFontX = (mFinallyX - mFinallyRadius - mFontPadding - mFontWidth).coerceAtLeast(0f)
                // Target's vertical centre minus half of one line's height centres a single line
                // on the target.
                mFontY = (mRect.top
                        + (mRect.height() shr 1)
                        - (mTextPaint.fontMetricsInt.bottom - mTextPaint.fontMetricsInt.top) / 2).toFloat()
                val width = (mFinallyX - mFinallyRadius - mFontPadding)
                layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StaticLayout.Builder.obtain(mText, 0, mText.length, mTextPaint, width.toInt()).build()
                } else {
                    StaticLayout(
                        mText, mTextPaint, width.toInt(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true
                    )
                }
            }
            Gravity.END -> {
                mFontX = mFinallyX + mFinallyRadius + mFontPadding
                mFontY = (mRect.top
                        + (mRect.height() shr 1)
                        - (mTextPaint.fontMetricsInt.bottom - mTextPaint.fontMetricsInt.top) / 2).toFloat()
                val width = (mDisplayWidth - mFontX)
                layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StaticLayout.Builder.obtain(mText, 0, mText.length, mTextPaint, width.toInt()).build()
                } else {
                    StaticLayout(
                        mText, mTextPaint, width.toInt(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true
                    )
                }
            }
        }
    }

    private fun startSpotlight(locationRect: Rect?, fontLocation: Int) {
        mRect = locationRect ?: Rect()
        val itemWidth = mRect.right - mRect.left
        val itemHeight = mRect.bottom - mRect.top
        // 计算最终透明圆圈半径
        mFinallyRadius = min(itemWidth, itemHeight) / 2 + mCircleExtraRadius.toFloat()
        // 提前初始化文字相关参数，用于计算
        mFontWidth = mTextPaint.measureText(mText)
        mFinallyX = mRect.left.toFloat() + itemWidth / 2
        mFinallyY = mRect.top.toFloat() + itemHeight / 2
        parseFontLocation(fontLocation)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!mDraw) {
            return
        }
        // While the radius is still above the target, only the overlay is drawn and another frame
        // is requested; the text waits for the shrink to finish.
        if (mOVal > mFinallyRadius) {
            drawCircle(canvas)
            invalidate()
            return
        }
        drawCircle(canvas)
        // Alpha is applied before it rises by 5, so the text fades in over frames drawn at 0, 5,
        // ... 250. Once the value reaches 255, redrawing stops.
        mTextPaint.alpha = mTextAlpha
        mTextAlpha += 5
        if (mTextAlpha > 255) {
            mTextAlpha = 255
        }
        canvas.save()
        canvas.translate(mFontX, mFontY)
        this.layout?.draw(canvas)
        canvas.restore()
        if (mTextAlpha < 255) {
            invalidate()
        }
    }

    /**
     * 抬起时若触摸点落在目标区域内则回调点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The listener runs only on an UP inside mRect. Returning super's result consumes touches,
        // because the view is clickable.
        if (event?.action == MotionEvent.ACTION_UP) {
            if (isValidClick(event)) {
                mOnViewClickListener?.invoke()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 开启引导
     *
     * @param targetView     需要引导的目标View
     * @param tipText        显示的提示文字
     * @param fontLocation   位置
     * @param listener       需要实现事件处理接口
     */
    fun show(targetView: View, tipText: String,
             fontLocation: Int, listener: (() -> Unit)? = null) {
        // Resets radius, centre, alpha and text, so every call restarts the animation from the
        // near full-screen circle.
        mDraw = true
        mOVal = mDisplayHeight / 1.1f
        mNextX = mDisplayWidth / 2
        mNextY = mDisplayHeight / 2
        mTextAlpha = 0
        mText = tipText
        mOnViewClickListener = listener
        val targetRect = Rect()
        val location = IntArray(2)
        targetView.getLocationInWindow(location)
        // Kotlin's indexed-set syntax calls Rect.set(left, top, right, bottom) here. A target not
        // yet laid out has width and height 0, leaving a hole of only the extra margin.
        targetRect[location[0], location[1], location[0] + targetView.width] =
            location[1] + targetView.height
        startSpotlight(targetRect, fontLocation)
        invalidate()
    }

    init {
        mBackgroundColor = ContextCompat.getColor(context, R.color.spotlight_color)
        mTextColor = ContextCompat.getColor(context, R.color.white)
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        mTextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

        // Being clickable makes super.onTouchEvent accept the DOWN, so the later UP reaches
        // onTouchEvent.
        isClickable = true
        isFocusableInTouchMode = true

        mPaint.color = mBackgroundColor
        mTextPaint.color = mTextColor
        mTextPaint.textSize = (context.resources.displayMetrics.density * 20)
        mTextPaint.typeface = Typeface.DEFAULT_BOLD
        val dm = context.resources.displayMetrics
        mDisplayHeight = dm.heightPixels.toFloat()
        mDisplayWidth = dm.widthPixels.toFloat()
        // 设定圆的初始半径为屏幕高度的 1/1.1
        mOVal = mDisplayHeight / 1.1f
        // 默认我们圆的起始点为屏幕中心
        mNextX = mDisplayWidth / 2
        mNextY = mDisplayHeight / 2
        // 16 ms 半径值减少个数
        mOneStepVa = mDisplayHeight / (mDurationTime / mOneStepTime)
    }
}
