/*
 * Animates a coin reward: one coin rises into view, then a column of coins drops off the bottom
 * edge and a "+N" badge is shown. Callers pass state in through coinAppear, after
 * setTimeTextHeight has set the vertical scale. onDraw then runs collect, drop and coinAddSuccess
 * in that order, and mStep moves from coinAppear to coinTipInfo. These steps share mDestRect,
 * which coinLocation rewrites and returns. Coins move only when the view is redrawn, and each
 * running coin advances mStepSize pixels per pass.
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
import android.view.View

import androidx.core.content.ContextCompat

import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

class CoinTrackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * These belong to each CoinTrackView, and its own latest coinAppear call sets them.
     */
    private var mAppearProgress = 0F
    private var isMax = true
    private var isIntervalArrived = true

    private var appearHeight = 0
    private var mAddCoins = 0
    private var mFinallyTop = 0
    private var mQuickVal = 0
    private var mTimeTipHeight = 0
    private var mLastRunCoin = 0
    private var mIsPlay = false

    private var operate: ((Boolean) -> Unit)? = null
    var doubleBack: (() -> Unit)? = null
    private var mDoubleCLick = false

    private val mTextColor: Int = ContextCompat.getColor(context, R.color.white)
    private val mSrcRect = Rect()
    private val mDestRect = Rect()
    private val mBitmapPaint = Paint()
    private val mBitmapPaints = Paint()
    private val mTextPaint = Paint()

    private var mStep = -1

    /**
     * Values for mStep, where -1 means idle. The draw path sets coinAppear while the rising coin
     * is shown, and coinTipInfo once the last dropped coin leaves the bottom edge.
     */
    private val coinAppear = 1
    private val coinTipInfo = 3

    private val mBitmap: Bitmap
    private val mCoinsNode = mutableListOf<CoinItem>()
    private var mTop = 0
    private var mBottom = 0
    var originCoins = 0

    private var mCoinOffset = 0

    /**
     * Pixels that each running coin moves down per draw pass.
     */
    private var mStepSize = 8

    private var isDrop = false
    /**
     * Used only to pick the random spacing range in drop; with 5, mInitCoins / 2 is 2.
     */
    private var mInitCoins = 5

    /**
     * One coin in a drop. isDraw and isRun are set and cleared together, so a coin is either
     * waiting (both false), falling (both true), or gone (both false again).
     */
    inner class CoinItem {
        var rect: Rect? = null
        var isDraw = false
        var isRun = false
    }

    init {
        val options = BitmapFactory.Options().apply {
            // RGB_565 uses 2 bytes per pixel and has no alpha channel.
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        mBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_piggy_coin, options)
        // Minimum gap between consecutive falling coins, 40% of the coin height; a 50 px coin
        // gives 20.
        mCoinOffset = (mBitmap.height / 2.5f).toInt()

        mBitmapPaint.isAntiAlias = false

        mBitmapPaints.isAntiAlias = false

        mTextPaint.apply {
            isAntiAlias = true
            color = mTextColor
            textSize = DPUtils.sp2px(13f).toFloat()
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }
    }

    /**
     * Each coin gets its own Rect at the start position, so moving one coin in drop does not move
     * the others.
     */
    private fun buildCoinChain(left: Int, top: Int, right: Int, bottom: Int) {
        for (index in mCoinsNode.indices) {
            val rt = Rect(left, top, right, bottom)
            mCoinsNode[index].rect = rt
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until the first coinAppear call sets mIsPlay.
        if (!mIsPlay)
            return
        super.onDraw(canvas)

        collect(canvas)
        if (isDrop) {
            drop(canvas)
            if (mStep == coinTipInfo) {
                coinAddSuccess(canvas)
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Puts the coin rect back near the top, centred horizontally; mTop comes from the last
        // drop start and is 0 before any drop.
        mBottom = mBitmap.height

        mSrcRect.left = 0
        mSrcRect.top = 0
        mSrcRect.right = mBitmap.width
        mSrcRect.bottom = mBitmap.height

        mDestRect.left = width / 2 - mBitmap.width / 2
        mDestRect.top = mTop
        mDestRect.right = width / 2 + mBitmap.width / 2
        mDestRect.bottom = mBottom
    }

    private fun coinAddSuccess(canvas: Canvas) {
        // When isDouble was passed, the badge is skipped and doubleBack runs 450 ms later instead.
        if (mDoubleCLick && isDrop) {
            this.postDelayed({
                doubleBack?.invoke()
            }, 450)
            mStep = -1
        } else {
            val rt: Rect = coinLocation(
                (mBitmap.width * 0.2).toInt(),
                height - 50 - mBitmap.height / 2,
                (mBitmap.width * 0.2).toInt() + mBitmap.width,
                height - 50 + mBitmap.height / 2
            )

            canvas.drawBitmap(mBitmap, mSrcRect, rt, mBitmapPaints)
            canvas.drawText(
                "+$mAddCoins",
                (mBitmap.width * 0.2).toInt() + mBitmap.width.toFloat(),
                (height - 35).toFloat(),
                mTextPaint
            )
        }

        // Returns the view to idle so that a later collect can start a new drop; isPlaying reads
        // false from then on.
        this.postDelayed({
            mStep = -1
            isDrop = false
            isPlaying = false
        }, 800)
    }

    /**
     * Reuses mDestRect instead of allocating, so the returned rect is overwritten by the next call
     * or by onLayout.
     */
    private fun coinLocation(left: Int, top: Int, right: Int, bottom: Int): Rect {
        mDestRect.left = left
        mDestRect.top = top
        mDestRect.right = right
        mDestRect.bottom = bottom
        return mDestRect
    }

    private fun collect(canvas: Canvas) {
        // When isMax is set, no coin is drawn or dropped.
        if (isMax) return

        mStep = coinAppear
        // The rising coin's top is 70% of the progress share of appearHeight; with appearHeight
        // 100 and progress 0.5, topApp is 100 * 0.35 = 35.
        val topApp: Int = (appearHeight * (mAppearProgress * 0.7f)).toInt()
        val rt = coinLocation(
            width / 2 - mBitmap.width / 2, topApp,
            width / 2 + mBitmap.width / 2, topApp + mBitmap.height
        )

        canvas.drawBitmap(mBitmap, mSrcRect, rt, mBitmapPaint)

        // A drop starts only while isDrop is false, and isDrop stays set until the delayed reset
        // in coinAddSuccess, so repeated draws do not restart it.
        if (isIntervalArrived && mAddCoins > 0 && !isDrop) {
            // mDestRect is the rect just drawn, so the drop starts exactly where the rising coin
            // sits.
            mTop = mDestRect.top
            mBottom = mDestRect.bottom
            isPlaying = true
            initCoins(mAddCoins)
            buildCoinChain(
                mDestRect.left,
                mDestRect.top,
                mDestRect.right,
                mDestRect.bottom
            )

            mCoinsNode[0].apply {
                isDraw = true
                isRun = true
            }
            isDrop = true
            // operate is invoked only in the isDouble case, always with true.
            if (mDoubleCLick) {
                operate?.invoke(mDoubleCLick)
            }
        }
    }

    private fun drop(canvas: Canvas) {
        for ((index, item) in mCoinsNode.withIndex()) {

            if (!item.isDraw || !item.isRun)
                continue

            item.rect?.run {
                top += mStepSize
                bottom += mStepSize
            }

            canvas.drawBitmap(mBitmap, mSrcRect, item.rect!!, mBitmapPaint)

            // After the loop this holds the highest index that was still running, which is the
            // coin whose position controls when the next one is released.
            mLastRunCoin = index
            if (item.rect!!.top > height) {
                item.apply {
                    isDraw = false
                    isRun = false
                }
            }
        }
        if (mLastRunCoin + 1 < mCoinsNode.size) {
            // Spacing jitter grows after the first half. With mInitCoins 5, releasing coin 3 draws
            // from 2..43 px, while coins 1 and 2 draw from 0..2 px.
            val intervalTime = if (mLastRunCoin + 1 > mInitCoins / 2) {
                (mInitCoins / 2..mLastRunCoin + 1 + 40).random()
            } else {
                (0..mInitCoins / 2).random()
            }
            // The next coin is released once the previous coin's top passes mFinallyTop +
            // mCoinOffset + jitter, for example 70 + 20 + 2 = 92 px.
            if ((mCoinsNode[mLastRunCoin].rect?.top
                    ?: 0) - mFinallyTop > mCoinOffset + intervalTime
            ) {
                mCoinsNode[mLastRunCoin + 1].apply {
                    isDraw = true
                    isRun = true
                }
            }
        }

        // The sequence ends when the last coin's top passes the bottom edge; coinAddSuccess then
        // runs on every following pass.
        if ((mCoinsNode[mCoinsNode.size - 1].rect?.top ?: 0) > height) {
            mStep = coinTipInfo
        }
    }

    private fun initCoins(coins: Int) {
        mCoinsNode.clear()
        repeat(coins) {
            val coinItem = CoinItem()
            mCoinsNode.add(coinItem)
        }
    }

    /**
     * Readable by callers; it is true from the start of a drop until 800 ms after coinAddSuccess
     * runs.
     */
    var isPlaying = false
    /**
     * 接口调用
     * @param isMax 是否红包被领完
     * @param isIntervalArrived 是否时间已经达到拆红包要求的间隔时间
     * @param progress 红包间隔时间进度
     * @param addCoin addCoin 新增的金币数目
     */
    fun coinAppear(
        isMax: Boolean, isIntervalArrived: Boolean,
        progress: Float, addCoin: Int, isDouble: Boolean, operate: ((Boolean) -> Unit)?
    ) {
        mStep = coinAppear
        originCoins = addCoin
        // A drop has at most 15 coins, and originCoins keeps the uncapped value, so addCoin 20
        // drops 15 coins and the badge shows +15.
        mAddCoins = if (addCoin > 15) {
            15
        } else {
            addCoin
        }

        mIsPlay = true
        this.isMax = isMax
        this.isIntervalArrived = isIntervalArrived
        mAppearProgress = progress
        mDoubleCLick = isDouble
        this.operate = operate
        // Only schedules a redraw; the drop starts from onDraw if the conditions in collect hold.
        invalidate()
    }

    fun release() {
        // mBitmap is drawn on every pass, so the view must not draw after this call.
        mBitmap.recycle()
    }


    fun setTimeTextHeight(height: Int) {
        appearHeight = height
        // With height 100, appearHeight is 100, mTimeTipHeight is 80, and mQuickVal and
        // mFinallyTop are 70, the line coins must pass before the next one is released.
        mTimeTipHeight = (height * 0.8).toInt()
        mQuickVal = (height * 0.7).toInt()
        mFinallyTop = mQuickVal
    }
}
