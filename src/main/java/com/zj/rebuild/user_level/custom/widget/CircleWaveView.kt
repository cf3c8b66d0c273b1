/*
 * Draws an expanding ring whose paint colour is transparent, so only its blurred shadow shows.
 * beginWave sets the centre and starting radius and flips isStart. Each onDraw then draws one
 * circle, grows the radius by mVelocity and requests another frame until the radius reaches
 * mFinalWaveVa. layout sets centerX to half the right edge and supplies a fallback centerY until a
 * wave starts.
 */
package com.zj.rebuild.user_level.custom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CircleWaveView(
    context: Context?,
    attrs: AttributeSet?,
    defStyle: Int
) : View(context, attrs, defStyle) {

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?) : this(context, null)

    private var mLinePaint: Paint? = null//画笔

    //动画相关的
    private var centerX = 0f
    var centerY = 0f


    private val mFinalWaveVa = 1000.0f//终止振幅
    private val mVelocity = 94.0f

    var mStartVa: Float = 200.0f//初始振幅


    private var isStart = false

    private var waveColor = Color.argb(126, 204, 204, 51)


    init {
        mLinePaint = Paint()
        mLinePaint?.isAntiAlias = false
        // Shadow layers on shapes are only rendered by software drawing, which this layer type
        // forces.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mLinePaint?.setShadowLayer(100f, 0f, 0f, waveColor)
        mLinePaint?.style = Paint.Style.STROKE
        mLinePaint?.strokeWidth = 50f
        mLinePaint?.color = Color.TRANSPARENT

    }

    /**
     * 开始波纹动画
     */
    fun beginWave(centerY: Float, beginVa: Float) {
        this.centerY = centerY
        mStartVa = (beginVa * 0.5).toFloat()
        mLinePaint?.setShadowLayer(100f, 0f, 0f, waveColor)
        // The flag is flipped rather than set, so calling beginWave again while a wave is drawing
        // turns drawing off.
        isStart = !isStart
        invalidate()
    }

    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b)
        centerX = r / 2.0f
        // Uses a default centerY only while no wave has been started by beginWave.
        if (!isStart) {
            centerY = 400f
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (isStart) {
            // Trace with beginVa 400: the radii are 200, 294 and so on up to 952. At 952 the gap
            // to 1000 is 48, under 94, so that last frame's shadow has alpha 0 and the ring
            // disappears.
            if (mFinalWaveVa - mStartVa < mVelocity) {
                mLinePaint?.setShadowLayer(10f, 0f, 0f, Color.argb(0, 204, 204, 51))
            }

            canvas.drawCircle(centerX, centerY, mStartVa, mLinePaint!!)
            mStartVa += mVelocity
            if (mStartVa < mFinalWaveVa) {
                invalidate()
            }
        }
    }
}
