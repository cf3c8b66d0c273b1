/*
 * Draws a coin bitmap that moves from the top of the view down to appearHeight as a
 * caller-supplied progress goes from 0 to 1. setTimeTextHeight must set the heights first, then
 * the caller feeds progress through coinAppear, which turns drawing on and invalidates. onDraw
 * hands the COIN_APPEAR step to appear, which places the coin in the shared destination rect. When
 * the coin reaches appearHeight, appear switches the step to COIN_DROP and sets isPlaying; onDraw
 * draws nothing for that step.
 */
package com.zj.rebuild.reward.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

class CoinTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    View(context, attrs, defStyleAttr) {

    private var mIsPlay = false//是否播放动画
    private val mTextColor: Int//时间文字颜色

    // 源矩形
    private var mSrcRect = Rect()

    // 目标矩形
    private var mDestRect = Rect()
    private val mBitmapPaint = Paint()
    private val mBitmapPaints = Paint()
    private val mTextPaint = Paint()
    private var mTop = 0//上位置
    private var mBottom = 0//下位置

    private var mStep = -1 //动画步骤
    private val COIN_APPEAR = 1 //出现动画
    private val COIN_DROP = 2 //掉落动画
    private val COIN_TIP_INFO = 3 //提示语

    private var mBitmap: Bitmap
    private var mCoinOffset = 0

    private var mAppearProgress = 0f //出现动画进度

    private var appearHeight = 0 //显示高度

    private var mRiseSpeed = 0 //上升速度

    private var mTimeTipHeight = 0 //时间提示高度

    private var mQuickVal = 0 //加速值
    private var mLastRunCoin = 0 //完成次数

    var mAddCoins = 0 //累加金币数

    var originCoins = 0

    private var mStepSize = 8

    private var mInitCoins = 5

    private var operate: ((Boolean) -> Unit)? = null

    init {
        mTextColor = ContextCompat.getColor(context, R.color.white)
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        mBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_piggy_coin, options)
        // A 50 px tall bitmap gives 50 / 2.5 = 20.
        mCoinOffset = (mBitmap.height / 2.5f).toInt()
        mBitmapPaint.isAntiAlias = false
        mBitmapPaints.isAntiAlias = false
        mTextPaint.isAntiAlias = true
        mTextPaint.color = mTextColor
        // 13 sp converted to pixels.
        mTextPaint.textSize = DPUtils.sp2px(13f).toFloat()
        mTextPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    }

    private fun appear(canvas: Canvas) {
        mStep = COIN_APPEAR
        // For example, appearHeight 100 and progress 0.5 give h = 50, so the coin's top edge sits
        // 50 px down.
        val h = appearHeight * mAppearProgress
        Log.e("appear", "$mAppearProgress   $appearHeight    $h")
        // Centred horizontally and one bitmap tall; a 200 px wide view with a 40 px bitmap gives
        // left 80 and right 120.
        val rect =
            coinLocation(
                (width / 2 - mBitmap.width / 2),
                (h.toInt()),
                (width / 2 + mBitmap.width / 2),
                (h.toInt() + mBitmap.height)
            )
        canvas.drawBitmap(mBitmap, mSrcRect, rect, mBitmapPaint)
        // Progress 1 makes h equal appearHeight and ends the step; below that, appear keeps asking
        // for another frame until coinAppear moves the progress on.
        if (h >= appearHeight) {
            mStep = COIN_DROP
            mTop = appearHeight
            mBottom = mTop + mBitmap.height
            isPlaying = true
        } else {
            invalidate()
        }
    }

    /**
     * Reuses the single mDestRect field, so the returned Rect is that shared field and not a new
     * copy.
     */
    private fun coinLocation(left: Int, top: Int, right: Int, bottom: Int): Rect {
        mDestRect.left = left
        mDestRect.top = top
        mDestRect.right = right
        mDestRect.bottom = bottom
        return mDestRect
    }

    /**
     * 设置金币出现进度并重绘
     */
    fun coinAppear(progress: Float) {
        mStep = COIN_APPEAR
        mAppearProgress = progress
        mIsPlay = true
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until coinAppear has been called.
        if (!mIsPlay) {
            return
        }
        super.onDraw(canvas)
        when (mStep) {
            COIN_APPEAR -> {
                appear(canvas)
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mBottom = mBitmap.height
        // The source rect covers the whole bitmap, which drawBitmap needs to draw the full coin.
        mSrcRect.left = 0
        mSrcRect.top = 0
        mSrcRect.right = mBitmap.getWidth()
        mSrcRect.bottom = mBitmap.getHeight()
        mDestRect.left = width / 2 - mBitmap.width / 2
        mDestRect.top = mTop
        mDestRect.right = width / 2 + mBitmap.width / 2
        mDestRect.bottom = mBottom
    }


    /**
     * A height of 100 gives appearHeight 100, mTimeTipHeight 80 and mQuickVal 50. If this is never
     * called, appearHeight stays 0 and the first frame ends the appear step at once.
     */
    fun setTimeTextHeight(height: Int) {
        appearHeight = height
        mTimeTipHeight = (height * 0.8).toInt()
        mQuickVal = (height * 0.5).toInt()
    }

    /**
     * Set to true by appear when the coin reaches appearHeight.
     */
    var isPlaying: Boolean = false

    var doubleBack: (() -> Unit)? = null
}
