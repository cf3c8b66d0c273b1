/*
 * A VideoView whose measured size equals its parent's exact width and height, so the video fills
 * that box; other cases keep VideoView's own measurement.
 */
package com.ixrazo.baselibrary.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class CcGuideVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    VideoView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With exact sizes on both axes, fill them instead of keeping the video's aspect ratio
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // A 1080x600 pair of EXACTLY specs measures as 1080x600 even for a 16:9 video; AT_MOST or
        // UNSPECIFIED on either axis goes to super.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
