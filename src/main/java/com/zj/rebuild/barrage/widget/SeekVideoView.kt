/*
 * Draws seek feedback: a circle that grows from the left edge for BACK or the right edge for FORE,
 * with an arrow bitmap and a "15s" label. showSeekCircle sets the direction and start edge and
 * resets the radius to 0. Each onDraw then adds mStep to the radius and calls invalidate until the
 * radius passes mFinallyRadius, so the animation drives itself. onLayout must run first, because
 * it sets mFinallyRadius and mCenterY from the view size. changeDraw hides the drawing by clearing
 * mIsDraw.
 */
package com.zj.rebuild.barrage.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

/**
 * 快进快退显示
 */
class SeekVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleRes) {
    //背景色
    private val mBackgroundColor: Int
    private val mTextColor: Int

    //画笔
    private val mPaint = Paint()
    private val mTextPaint = Paint()

    //bitmap画笔
    private val mBitmapPaint: Paint

    //半径
    private var mRadius = 0f

    //最终半径
    private var mFinallyRadius = 0f

    //圆心y
    private var mCenterY = 0f

    //圆心开始绘制的x
    private var mStartX = 0f

    //每次步幅
    private val mStep = 80f

    //判断是那种
    private var mCurrentWay = -1

    //是否开始绘制
    private var mIsDraw = false

    //中间的标志
    private var mForeBitmap: Bitmap?
    private var mBackBitmap: Bitmap?

    //图片 size
    private var mSrcRect: Rect? = null

    //图边显示区域
    private var mDestRect: Rect? = null

    fun changeDraw() {
        mIsDraw = false
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until showSeekCircle sets mIsDraw.
        if (!mIsDraw) return
        //画出来
        canvas.drawCircle(mStartX, mCenterY, mRadius, mPaint)
        if (mCurrentWay == BACK) {
            mSrcRect = Rect(0, 0, mBackBitmap!!.width, mBackBitmap!!.height)
            // The BACK icon's left edge sits at mFinallyRadius/2 and its bottom at the vertical
            // centre. For width 1000 the final radius is 400, so the icon starts at x 200.
            mDestRect = Rect(
                (mFinallyRadius / 2f).toInt(), height / 2 - mBackBitmap!!.height,
                (mFinallyRadius / 2f).toInt() + mBackBitmap!!.width, height / 2
            )
            canvas.drawText(
                "15s", mStartX + mFinallyRadius / 2f, mCenterY
                        + mBackBitmap!!.height, mTextPaint
            )
        } else {
            // Paint aligns left by default, so the label starts at the given x, for example 800
            // for FORE at width 1000. Its baseline is one bitmap height below the centre.
            canvas.drawText(
                "15s", mStartX - mFinallyRadius / 2f, mCenterY
                        + mForeBitmap!!.height, mTextPaint
            )
            mSrcRect = Rect(0, 0, mForeBitmap!!.width, mForeBitmap!!.height)
            mDestRect = Rect(
                (width - mFinallyRadius / 2f).toInt(),
                height / 2 - mForeBitmap!!.height,
                (width - mFinallyRadius / 2f).toInt() + mForeBitmap!!.width,
                height / 2
            )
        }
        if (mCurrentWay == BACK) {
            canvas.drawBitmap(mBackBitmap!!, mSrcRect, mDestRect!!, mBitmapPaint)
        } else {
            canvas.drawBitmap(mForeBitmap!!, mSrcRect, mDestRect!!, mBitmapPaint)
        }
        // For width 1000 the radii 0, 80, …, 400 all pass this check, and 400 steps to 480 for one
        // more frame. The circle therefore ends at 480, beyond mFinallyRadius.
        if (mRadius <= mFinallyRadius) {
            mRadius += mStep
            invalidate()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The final radius is 40% of the width.
        mFinallyRadius = width / 2.5f
        mCenterY = height / 2f
    }

    /**
     * 产生一个圆圈，是前进还是后退
     */
    fun showSeekCircle(backOrFOre: Int) {
        mCurrentWay = backOrFOre
        mIsDraw = true
        // Any other value sets only mIsDraw and mCurrentWay, leaving the position and radius as
        // they were, and onDraw then takes the FORE branch.
        when (backOrFOre) {
            BACK -> {
                mStartX = 0f
                mRadius = 0f
                invalidate()
            }
            FORE -> {
                mStartX = width.toFloat()
                mRadius = 0f
                invalidate()
            }
        }
    }

    companion object {
        const val BACK = 1
        const val FORE = 2
    }

    init {
        mBackgroundColor = ContextCompat.getColor(context, R.color.video_seek_color)
        mTextColor = ContextCompat.getColor(context, R.color.white)
        //不开启抗锯齿
        mPaint.isAntiAlias = false
        mPaint.color = mBackgroundColor

        //画15s的控件
        mTextPaint.isAntiAlias = true
        mTextPaint.color = mTextColor
        mTextPaint.textSize = DPUtils.sp2px(14f).toFloat()

        //bitmap画笔
        mBitmapPaint = Paint()
        mBitmapPaint.isAntiAlias = true
        // Both bitmaps are decoded once here, and onDraw dereferences them with !!.
        mForeBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_back_fore)
        mBackBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_back_back)
    }
}
