/*
 * Shows a multiplier as a row of digit images after a label image. setDisplay and setDisplayInt
 * turn the number's text into a list of bitmaps, finding each digit by the resource name
 * icon_piggy_ plus the character. onDraw then draws the list left to right from x = 0. The view is
 * sized as if every image were as wide as mTipBitmap: that width times the number of bitmaps.
 * Nothing is drawn before one of the setters has run.
 */
package com.zj.rebuild.reward.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.zj.rebuild.R

class MultipleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleRes) {
    private val mTipBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_piggy_ch)
    private val mBitmapPaint = Paint()
    private val mListBitmap = mutableListOf<Bitmap>()
    private var mCurrentWidth = 0
    private var isDraw = false

    init {
        mBitmapPaint.apply {
            isAntiAlias = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.e("MultipleView", "onDetachedFromWindow")
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isDraw)
            return
        // each pass lays the bitmaps out again from the left edge
        mCurrentWidth = 0
        // Each bitmap is drawn at its own size with its top at y = 0, so the row's real width is
        // the sum of the bitmap widths.
        for (bitmap in mListBitmap) {
            canvas.drawBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height),
                Rect(mCurrentWidth, 0, mCurrentWidth + bitmap.width, bitmap.height), mBitmapPaint)
            mCurrentWidth += bitmap.width
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs. For example, the label plus "1.5" is 4 bitmaps, so a 40 px
        // label gives a width of 160 and the label's height.
        setMeasuredDimension(mTipBitmap.width * mListBitmap.size, mTipBitmap.height)
    }

    fun setDisplay(multiple: Double) {
        isDraw = true
        mCurrentWidth = 0
        mListBitmap.clear()
        mListBitmap.add(mTipBitmap)
        // The Double's text keeps its point, so 2.0 becomes "2.0" and shows the trailing zero,
        // while 1.5 becomes label, 1, point, 5.
        val cs = multiple.toString().toCharArray()

        for (c in cs) {
            if (c.toString() != ".") {
                val bitmap = BitmapFactory.decodeResource(context.resources, context.resources.getIdentifier("icon_piggy_$c", "drawable", context.packageName))
                mListBitmap.add(bitmap)
            } else {
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_piggy_point)
                mListBitmap.add(bitmap)
            }
        }
        // requestLayout makes onMeasure run again with the new bitmap count.
        requestLayout()
    }

    fun setDisplayInt(multiple: Int) {
        isDraw = true
        mCurrentWidth = 0
        for (bitmap in mListBitmap) {
            // Earlier bitmaps are recycled before being replaced, except the shared label bitmap,
            // which both this method and onMeasure still read for sizing.
            if (bitmap !== mTipBitmap) bitmap.recycle()
        }
        mListBitmap.clear()
        // The leading image here is icon_piggy_jh, not mTipBitmap.
        mListBitmap.add(BitmapFactory.decodeResource(resources, R.drawable.icon_piggy_jh))
        val cs = multiple.toString().toCharArray()
        for (c in cs) {
            val bitmap = BitmapFactory.decodeResource(context.resources, context.resources.getIdentifier("icon_piggy_$c", "drawable", context.packageName))
            mListBitmap.add(bitmap)
        }
        // Sizes the view through layoutParams rather than onMeasure, so the view must already have
        // params from its parent; for example, 7 gives 2 bitmaps and a width of 2 x the label
        // width.
        val layoutParams = layoutParams
        layoutParams.width = mTipBitmap.width * mListBitmap.size
        layoutParams.height = mTipBitmap.height
        setLayoutParams(layoutParams)
    }
}
