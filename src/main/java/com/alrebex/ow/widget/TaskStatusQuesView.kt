/*
 * Shows an overlay holding a status bubble placed just above or below a vertical position mTop,
 * with text chosen from mStatus. The bubble goes above the anchor when mTop lies in the lower half
 * of the screen and below it otherwise. Any touch on the background layer removes the whole
 * overlay from its parent, while taps on the bubble itself are swallowed.
 */
package com.alrebex.ow.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.open.R
import com.alrebex.rcommonlib.ext.DimensionExt
import com.alrebex.rcommonlib.utils.RXLogUtil
import android.view.View

@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class TaskStatusQuesView(context: Context, mTop: Int, mStatus: Int) : ConstraintLayout(context) {

    init {
        inflate(context, R.layout.roulax_wall_layout_task_status_ques, this)
        val statusContent = findViewById<TextView>(R.id.roulax_wall_task_status_ques_content)
        val offset: Float = DimensionExt.dp(context, 12f).toFloat()

        val heightPixels = resources.displayMetrics.heightPixels
        // True when the anchor is below the screen's midpoint: with heightPixels 2000 and mTop
        // 1500, 1000 < 1500, so the bubble is drawn above the anchor.
        val isTop = heightPixels / 2 < mTop
        RXLogUtil.d("is top $isTop, $mTop")
        if (isTop) {
            statusContent.setBackgroundResource(R.drawable.roulax_wall_img_bg_task_status_down)
            // The bubble's height is 0 until layout, so the upward placement waits for a post. For
            // example, mTop 1500, height 100 and offset 36 give y = 1364.
            statusContent.post {
                statusContent.y = (mTop - statusContent.height - offset).toFloat()
            }
        } else {
            // Placing the bubble below needs no height, so y is set at once.
            statusContent.y = (mTop + offset).toFloat()
        }
        // Makes the content clickable so touches on it don't dismiss the view
        statusContent.setOnClickListener {
        }
        // Status 2 gives the available text, and every other value shows pending.
        statusContent.text = if(mStatus == 2)  resources.getString(R.string.roulax_content_available) else resources.getString(R.string.roulax_content_pending)
        findViewById<View>(R.id.roulax_wall_task_status_ques_bg).setOnTouchListener { v, event ->
            RXLogUtil.d("task status view on touch")
            dismiss()
            // Returning true consumes the touch on the background layer.
            true
        }
    }


    private fun dismiss() {
        try {
            // The touch listener calls this for every event of a gesture, so later calls find no
            // parent and do nothing.
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

}
