/*
 * Paints a speech-bubble shape: a filled rounded rectangle in one color plus a triangular pointer
 * on the side chosen by gravity. draw takes a strip sharpHeight pixels deep off that side for the
 * pointer, and getPadding reports the same strip as extra padding so a hosting view's content
 * stays inside the rectangle. Alpha and color filter go to the one shared paint, so body and
 * pointer always change together.
 */
package com.zj.rebuild.user_level.custom.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.annotation.ColorInt

/**
 * sharpHeight is both the pointer's depth and half its base width; radius is the corner radius
 * passed straight to drawRoundRect.
 */
class BubbleDrawable(
  @ColorInt color: Int,
  private val sharpHeight: Int,
  private val gravity: Int = Gravity.BOTTOM,
  private val defaultPadding: Rect? = null,
  private val radius: Float = 10f
) : Drawable() {
  private var mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var trianglePath = Path()

  init {
    mPaint.isDither = true
    mPaint.style = Paint.Style.FILL
    mPaint.color = color
  }

  override fun draw(canvas: Canvas) {
    // The path is reused across draws, so it must be reset first, or earlier triangles would be
    // drawn again.
    trianglePath.reset()
    // Only the exact TOP, BOTTOM, START and END values match; any other gravity, including LEFT or
    // RIGHT, whose values differ from START and END, draws nothing.
    when (gravity) {
      Gravity.TOP -> {
        canvas.drawRoundRect(bounds.left.toFloat(), sharpHeight.toFloat(), bounds.right.toFloat(),
            bounds.bottom.toFloat(), radius, radius, mPaint)
        // The base spans sharpHeight either side of half the width, with the tip above it; width
        // 200 and sharpHeight 10 put the base from x 90 to 110 at y 10 and the tip at x 100.
        trianglePath.moveTo((bounds.width() shr 1) - sharpHeight.toFloat(), sharpHeight.toFloat())
        trianglePath.lineTo((bounds.width() shr 1).toFloat(), bounds.top.toFloat())
        trianglePath.lineTo((bounds.width() shr 1) + sharpHeight.toFloat(), sharpHeight.toFloat())
        trianglePath.close()
        canvas.drawPath(trianglePath, mPaint)
      }
      Gravity.BOTTOM -> {
        canvas.drawRoundRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(),
            (bounds.bottom - sharpHeight).toFloat(), radius, radius, mPaint)
        trianglePath.moveTo((bounds.width() shr 1) - sharpHeight.toFloat(),
            (bounds.bottom - sharpHeight).toFloat())
        trianglePath.lineTo((bounds.width() shr 1).toFloat(), bounds.bottom.toFloat())
        trianglePath.lineTo((bounds.width() shr 1) + sharpHeight.toFloat(),
            (bounds.bottom - sharpHeight).toFloat())
        trianglePath.close()
        canvas.drawPath(trianglePath, mPaint)
      }
      Gravity.START -> {
        canvas.drawRoundRect((bounds.left + sharpHeight).toFloat(), bounds.top.toFloat(),
            bounds.right.toFloat(), bounds.bottom.toFloat(), radius, radius, mPaint)
        // Same triangle turned sideways: base on the rectangle's left edge, centered on half the
        // height, tip at bounds.left.
        trianglePath.moveTo(
            (bounds.left + sharpHeight).toFloat(), (bounds.height() shr 1) - sharpHeight.toFloat())
        trianglePath.lineTo(bounds.left.toFloat(), (bounds.height() shr 1).toFloat())
        trianglePath.lineTo(
            (bounds.left + sharpHeight).toFloat(), (bounds.height() shr 1) + sharpHeight.toFloat())
        trianglePath.close()
        canvas.drawPath(trianglePath, mPaint)
      }
      Gravity.END -> {
        canvas.drawRoundRect(bounds.left.toFloat(), bounds.top.toFloat(),
            (bounds.right - sharpHeight).toFloat(), bounds.bottom.toFloat(), radius, radius, mPaint)
        trianglePath.moveTo((bounds.right - sharpHeight).toFloat(),
            (bounds.height() shr 1) - sharpHeight.toFloat())
        trianglePath.lineTo(bounds.right.toFloat(), (bounds.height() shr 1).toFloat())
        trianglePath.lineTo((bounds.right - sharpHeight).toFloat(),
            (bounds.height() shr 1) + sharpHeight.toFloat())
        trianglePath.close()
        canvas.drawPath(trianglePath, mPaint)
      }
    }

  }

  override fun setAlpha(alpha: Int) {
    mPaint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    mPaint.colorFilter = colorFilter
    invalidateSelf()
  }

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  /**
   * Copies defaultPadding when present, otherwise keeps the caller's values, then adds sharpHeight
   * on the pointer side; padding 8 on every side, BOTTOM and sharpHeight 10 give 8, 8, 8, 18.
   * Always returns true.
   */
  override fun getPadding(padding: Rect): Boolean {
    if (defaultPadding != null) {
      padding.set(defaultPadding)
    }
    when (gravity) {
      Gravity.TOP -> padding.top += sharpHeight
      Gravity.BOTTOM -> padding.bottom += sharpHeight
      Gravity.START -> padding.left += sharpHeight
      Gravity.END -> padding.right += sharpHeight
    }
    return true
  }

}
