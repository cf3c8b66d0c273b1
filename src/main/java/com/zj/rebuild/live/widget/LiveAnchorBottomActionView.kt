/*
 * A ConstraintLayout bar that inflates five image buttons and sends each click to its own method
 * on a listener that callers can set. Each click lambda reads onBottomActionClickListener when the
 * click happens, so the listener can be set or replaced at any time after construction. While it
 * is null, clicks do nothing.
 */
package com.zj.rebuild.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zj.rebuild.R

class LiveAnchorBottomActionView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet?=null,
        def: Int=0
): ConstraintLayout(context, attr, def){

    /**
     * Receives all five button clicks. It is nullable, and every dispatch uses a safe call.
     */
    var onBottomActionClickListener: OnBottomActionClickListener?=null

    private val mIvComment: ImageView
    private val mIvCameraFlip: ImageView
    private val mIvShare: ImageView
    private val mIvBlock: ImageView
    private val mIvCloseLive: ImageView

    /**
     * One method per button. Each gets the clicked ImageView as its View argument.
     */
    interface OnBottomActionClickListener{
        fun onCloseLive(v: View)

        fun onCameraFlip(v: View)

        fun onShare(v: View)

        fun onComment(v: View)

        fun onBlockWord(v: View)
    }

    init {
        // Inflating with this as the root attaches the layout's children to this view. The
        // findViewById calls below depend on that, so they must come after this line.
        View.inflate(context, R.layout.view_live_anchor_streaming_bottom_action, this)

        mIvComment = findViewById(R.id.live_anchor_iv_comment)
        mIvCameraFlip = findViewById(R.id.live_anchor_iv_camera_flip)
        mIvShare = findViewById(R.id.live_anchor_iv_share)
        mIvBlock = findViewById(R.id.live_anchor_iv_block)
        mIvCloseLive = findViewById(R.id.live_anchor_iv_close_live)

        mIvComment.setOnClickListener {
            onBottomActionClickListener?.onComment(it)
        }
        mIvCameraFlip.setOnClickListener {
            onBottomActionClickListener?.onCameraFlip(it)
        }
        mIvShare.setOnClickListener {
            onBottomActionClickListener?.onShare(it)
        }
        mIvBlock.setOnClickListener {
            onBottomActionClickListener?.onBlockWord(it)
        }
        mIvCloseLive.setOnClickListener {
            onBottomActionClickListener?.onCloseLive(it)
        }
    }
}
