/*
 * Draws a medal image fitted into the bounds, with a level label on top built from separate
 * character bitmaps: L, V, a dot and one bitmap per decimal digit, centered horizontally. Each
 * label is a LevelSpec in levelSpecs, and index 0 also supplies the background. onBoundsChange
 * computes the scale and offset that background and characters share, so it must run before draw
 * places anything correctly. updateLevelWithAnimation adds a second spec, slides both labels
 * upward while fading the old one, and removes the old spec when the animation ends.
 */
package com.zj.rebuild.user_level.custom.drawable

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.zj.rebuild.R

open class MedalDrawable(
    private val context: Context,
    private var curLevel: Int,
    private var curMedalLevel: Int,
    private var medalKey: String = "medal",
    private val currentDrawHeightScale: Float = 0.785f) : Drawable() {
    companion object {
        /**
         * Looks up the drawable named character_ plus the given text by name at runtime and
         * decodes it, so "7" resolves character_7.
         */
        fun getLevelNumberBitmap(c: Context, number: String): Bitmap {
            return BitmapFactory.decodeResource(c.resources,
                    c.resources.getIdentifier("character_$number", "drawable", c.packageName))
        }
    }

    private val levelSpecs = ArrayList<LevelSpec>()
    private var mBgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mLBitmap: Bitmap =
            BitmapFactory.decodeResource(context.resources, R.drawable.character_l)
    private var mVBitmap: Bitmap =
            BitmapFactory.decodeResource(context.resources, R.drawable.character_v)
    private var mDotBitmap: Bitmap =
            BitmapFactory.decodeResource(context.resources, R.drawable.character_dot)

    private var medalBitmapMatrix = Matrix()
    /**
     * Written only by buildDrawMatrix and read by drawCharacter: the empty height above the fitted
     * medal, and next to it the fit scale applied to every character.
     */
    private var medalBitmapTranslateY: Float = 0f
    private var medalBoundsScale = 1f

    private var characterMatrix: Matrix = Matrix()

    /**
     * The first label sits at currentDrawHeightScale of the medal's height and can later move up
     * by the remaining fraction, 0.215 with the default 0.785.
     */
    private val defaultLevelSpec = LevelSpec(
            curLevel, curMedalLevel, medalKey, currentDrawHeightScale,
            1 - currentDrawHeightScale)

    /**
     * Fit-center scale with bottom alignment: the smaller ratio keeps the whole bitmap visible, dx
     * centers it and the leftover height goes above it. Bounds 100x200 with a 100x100 medal give
     * scale 1, dx 0 and translate Y 100. Only levelSpecs[0]'s medal is measured, and only when
     * bounds change.
     */
    private fun buildDrawMatrix(bounds: Rect) {
        medalBitmapMatrix.reset()
        val mMedalBitmap = levelSpecs[0].mMedalBitmap
        val x = bounds.width() * 1f / mMedalBitmap.width
        val y = bounds.height() * 1f / mMedalBitmap.height
        val curScale = y.coerceAtMost(x)
        val dx = (bounds.width() - mMedalBitmap.width * curScale) / 2
        medalBitmapTranslateY = bounds.height() - mMedalBitmap.height * curScale
        medalBoundsScale = curScale
        medalBitmapMatrix.setScale(curScale, curScale)
        medalBitmapMatrix.postTranslate(dx, medalBitmapTranslateY)
    }

    private fun drawCharacter(levelSpec: LevelSpec, canvas: Canvas, bitmap: Bitmap) {
        // The character's top sits mScaleOfHeight of the way down the drawn medal, since bounds
        // height minus the translation equals the scaled medal height.
        characterMatrix.setTranslate(levelSpec.mStartWidth,
                medalBitmapTranslateY + ((bounds.height() - medalBitmapTranslateY)
                        * levelSpec.mScaleOfHeight))
        characterMatrix.preScale(medalBoundsScale, medalBoundsScale)
        canvas.drawBitmap(bitmap, characterMatrix, levelSpec.mPaint)
        // Advances the pen by the scaled width so the next character follows directly after this
        // one.
        levelSpec.mStartWidth += bitmap.width * medalBoundsScale
    }

    /**
     * Loads one bitmap per decimal digit and sums the unscaled widths of L, V, dot and digits;
     * level 12 sums L, V, dot, 1 and 2. Clearing first keeps digits from doubling if a spec is
     * measured again.
     */
    private fun initDrawPosition(levelSpec: LevelSpec) {
        levelSpec.mNumberBitmaps.clear()
        val cs = levelSpec.mLevel.toString().toCharArray()

        // init width
        var mUseWidth = mLBitmap.width + mVBitmap.width + mDotBitmap.width
        cs.forEach {
            val levelNumberBitmap = getLevelNumberBitmap(context, it.toString())
            levelSpec.mNumberBitmaps.add(levelNumberBitmap)
            mUseWidth += levelNumberBitmap.width
        }
        levelSpec.mUseWidth = mUseWidth
    }


    init {
        mBgPaint.isFilterBitmap = true
        mBgPaint.isDither = true
        levelSpecs.add(defaultLevelSpec)
        initDrawPosition(levelSpec = levelSpecs[0])
    }

    override fun draw(canvas: Canvas) {
        curBitmap = levelSpecs[0].mMedalBitmap
        curBitmap?.let { medalBitmap ->
            canvas.drawBitmap(medalBitmap, medalBitmapMatrix, mBgPaint)
            levelSpecs.forEach {
                // Centers each label: bounds width 200, mUseWidth 80 and scale 1.5 start it at x
                // 40.
                it.mStartWidth = (bounds.width() - it.mUseWidth * medalBoundsScale) / 2
                // draw LV
                drawCharacter(it, canvas, mLBitmap)
                drawCharacter(it, canvas, mVBitmap)
                // dot
                drawCharacter(it, canvas, mDotBitmap)

                // number
                it.mNumberBitmaps.forEach { numberBitmap ->
                    drawCharacter(it, canvas, numberBitmap)
                }

            }
        }
    }

    /**
     * The resource name is the key with the medal level appended, so "medal" and 3 look up medal3.
     */
    fun getBgBitmap(key: String, medalLevel: Int): Bitmap {
        return BitmapFactory.decodeResource(context.resources,
                context.resources.getIdentifier(key + medalLevel, "drawable", context.packageName))
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        buildDrawMatrix(bounds)
    }

    override fun setAlpha(alpha: Int) {
        mBgPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mBgPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    private var curBitmap: Bitmap? = null

    /**
     * The new label starts with its top at the medal's bottom (scale 1) and rises by 1 -
     * currentDrawHeightScale to where the old one stood; the old one rises by its own
     * mScaleOfHeightAnim while fading.
     */
    fun updateLevelWithAnimation(newLevel: Int, medalLevel: Int, duration: Long = 1000) {
        val levelSpec = LevelSpec(newLevel, medalLevel, medalKey, 1f,
                1 - currentDrawHeightScale)
        initDrawPosition(levelSpec)
        levelSpecs.add(levelSpec)
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.run {
            this.duration = duration
            addUpdateListener { animation ->
                levelSpecs.forEachIndexed { index, it ->
                    if (index == 0) {
                        // Only the first spec fades, from 255 to 0; the background stays that
                        // spec's medal until the end.
                        it.mPaint.alpha = (0xFF * (1 - animation.animatedFraction)).toInt()
                    }
                    it.mScaleOfHeight = it.mScaleOfHeightFix -
                            (animation.animatedFraction * it.mScaleOfHeightAnim)
                }
                invalidateSelf()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Removing the old spec makes the new one index 0; freezing its current height
                    // as the base lets a later call move it on from there. The background matrix
                    // is not rebuilt here.
                    levelSpecs.removeAt(0)
                    levelSpecs[0].mScaleOfHeightFix = levelSpecs[0].mScaleOfHeight
                    curLevel = levelSpecs[0].mLevel
                    curMedalLevel = levelSpecs[0].mMedalLevel
                }

            })
            start()
        }

    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT


    /**
     * Inner so its init can call getBgBitmap; each spec has its own paint, so fading one label
     * leaves the others and the background untouched.
     */
    private inner class LevelSpec(level: Int, medalLevel: Int, medalKey: String,
                                  scaleOfHeight: Float, scaleOfHeightAnim: Float) {
        var mStartWidth = 0f
        var mUseWidth = 0

        var mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        var mNumberBitmaps: MutableList<Bitmap> = mutableListOf()
        var mLevel = level
        var mMedalLevel = medalLevel
        var mScaleOfHeight = scaleOfHeight
        var mScaleOfHeightFix = scaleOfHeight
        var mScaleOfHeightAnim = scaleOfHeightAnim
        var mMedalBitmap: Bitmap

        init {
            mPaint.isFilterBitmap = true
            mPaint.isDither = true
            mMedalBitmap = getBgBitmap(medalKey, medalLevel)
        }
    }
}
