/*
 * A popup that shows a message bubble next to an anchor view. When placed above the anchor, the
 * downward arrow is shown; when placed below, the upward arrow is shown. It is not focusable and
 * does not react to outside touches. The transparent background drawable keeps the window from
 * drawing its own backdrop around the bubble.
 */
package com.zj.rebuild.live.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.zj.rebuild.R

class LiveBubbleView @JvmOverloads constructor(context: Context): PopupWindow(context){

    /**
     * Filled only on the TOP path from the content view's measured size. They are overwritten on
     * each TOP call.
     */
    private var bubbleWidth = 0
    private var bubbleHeight = 0
    private val mIvUp: ImageView
    private val mIvDown: ImageView
    private val mTvMessage: TextView

    init {
        height = WindowManager.LayoutParams.WRAP_CONTENT

        width = WindowManager.LayoutParams.MATCH_PARENT

        contentView = LayoutInflater.from(context).inflate(R.layout.view_live_bubble, null, false)
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mIvUp = contentView.findViewById(R.id.live_bubble_iv_up)
        mIvDown = contentView.findViewById(R.id.live_bubble_iv_down)
        mTvMessage = contentView.findViewById(R.id.live_bubble_tv_message)
    }

    fun showDropDown(anchor: View, gravity: Int, message: String){

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        // The text is set before the gravity check, so it also changes when the gravity is neither
        // TOP nor BOTTOM and nothing is shown.
        mTvMessage.text = message

        when(gravity) {
            Gravity.TOP-> {
                mIvUp.visibility = View.GONE
                mIvDown.visibility = View.VISIBLE
                // The popup has not been laid out yet, so an UNSPECIFIED measure is used to get
                // the content's natural size for the position math below.
                val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                contentView.measure(spec, spec)
                bubbleWidth = contentView.measuredWidth
                bubbleHeight = contentView.measuredHeight
                // The x offset centres the bubble on the anchor's left edge, and the y offset puts
                // the bubble's bottom on the anchor's top. For example, an anchor at (300, 800)
                // with an 200x60 bubble gives (200, 740).
                this.showAtLocation(anchor, Gravity.NO_GRAVITY,location[0]-bubbleWidth/2, location[1]-bubbleHeight)
            }
            Gravity.BOTTOM-> {
                mIvDown.visibility = View.GONE
                mIvUp.visibility = View.VISIBLE
                // showAsDropDown places the popup just below the anchor with no offset, so no
                // measuring is needed here.
                this.showAsDropDown(anchor)
            }
            else -> Unit
        }
    }
}
