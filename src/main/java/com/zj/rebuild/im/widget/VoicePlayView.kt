/*
 * Animates four white rounded bars, centred vertically and spaced evenly across the width, while a
 * voice file plays. play, pause and stop call VoicePlayer and switch isAnim through setAnim. While
 * isAnim is set, onDraw paints the bars, steps their lengths and posts its own next frame 24 ms
 * later.
 */
package com.zj.rebuild.im.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.ixrazo.baselibrary.ext.px
import com.zj.rebuild.im.VoicePlayer
import java.io.File

class VoicePlayView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : View(context, attributeSet, defStyle) {
    private val itemWidth = 4.px.toFloat()
    private val paint = Paint().apply {
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = itemWidth
    }
    /**
     * These are half-lengths: each bar reaches this far above and below the centre. They are built
     * on the first draw because generate reads the height.
     */
    private lateinit var length: List<Float>
    private var isAnim = false
    /**
     * For each bar, true means it is growing and false means it is shrinking.
     */
    private var direction = mutableListOf<Boolean>(true,true,true,true)

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    private fun generate(): List<Float> = listOf(
        maxHeight / 4,
        maxHeight,
        maxHeight / 2,
        maxHeight / 4
    )

    /**
     * This is the largest half-length, so a full bar covers 70% of the height. A height of 200
     * gives 70, and starting half-lengths of 17.5, 70, 35 and 17.5.
     */
    private val maxHeight: Float
        get() = (height * 0.7 / 2).toFloat()

    /**
     * This invalidates only on a real change. Turning the flag off stops the loop at the next
     * onDraw, which then posts no further frame.
     */
    private fun setAnim(value: Boolean) {
        if (isAnim != value) {
            isAnim = value
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (!::length.isInitialized) {
            length = generate()
        }

        // The four bars leave five equal gaps, and start is the centre of the first bar.
        val pos = (width - 4 * itemWidth) / 5
        var start = itemWidth / 2 + pos

        repeat(4) {
            val topY = height / 2 - length[it]
            val negativeY = height - topY
            canvas?.drawLine(start, topY, start, negativeY, paint)
            start += itemWidth + pos
        }
        if (isAnim) {
            length = length.mapIndexed { index, f ->
                val value = if (direction[index]) 1 else -1
                val tmp = f + value.px
                // Going below zero reflects the value and switches the bar to growing. Going above
                // maxHeight clamps it to maxHeight and switches it to shrinking.
                if (tmp < 0) {
                    direction[index] = true
                    -tmp
                } else if (tmp > maxHeight) {
                    direction[index] = false
                    tmp - (tmp - maxHeight)
                } else {
                    tmp
                }
            }

            postInvalidateDelayed(24)
        }
    }

    fun play(file: File, completion: (() -> Unit)? = null) {
        VoicePlayer.play(file, true) {
            setAnim(false)
            completion?.invoke()
        }
        setAnim(true)
    }

    fun pause() {
        VoicePlayer.pause()
        setAnim(false)
    }

    fun stop() {
        VoicePlayer.stop(true)
        setAnim(false)
    }

}
