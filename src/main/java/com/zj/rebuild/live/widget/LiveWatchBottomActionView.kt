/*
 * Inflates a bottom action bar and forwards clicks on its comment text and its share, report and
 * gift images to one optional listener, passing the clicked view; it also reads and writes the
 * comment text.
 */
package com.zj.rebuild.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zj.rebuild.R

class LiveWatchBottomActionView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : ConstraintLayout(context, attr, def) {
    init {
        inflate(context, R.layout.view_live_watch_bottom_action, this)
    }

    private val mTvComment: TextView = findViewById(R.id.live_watch_tv_comment)
    private val mIvShare: ImageView = findViewById(R.id.live_watch_iv_share)
    private val mIvReport: ImageView = findViewById(R.id.live_watch_iv_report)
    private val mIvGift: ImageView = findViewById(R.id.live_watch_iv_gift)

    var onWatchBottomActionClickListener: OnWatchBottomActionClickListener? = null

    /**
     * Runs after the lookups so all four views exist; the listener is read at click time, so
     * setting it later still works, and while it is null clicks do nothing.
     */
    init {
        mTvComment.setOnClickListener {
            onWatchBottomActionClickListener?.onComment(it)
        }
        mIvShare.setOnClickListener {
            onWatchBottomActionClickListener?.onShare(it)
        }
        mIvReport.setOnClickListener {
            onWatchBottomActionClickListener?.onReport(it)
        }
        mIvGift.setOnClickListener {
            onWatchBottomActionClickListener?.onGift(it)
        }
    }

    /**
     * Returns the shown text with surrounding whitespace removed, so text made only of spaces
     * gives an empty string.
     */
    fun getCommentText() = mTvComment.text.toString().trim()

    fun setCommentText(comment: String?) {
        mTvComment.text = comment
    }

    interface OnWatchBottomActionClickListener {
        fun onShare(view: View)
        fun onReport(view: View)
        fun onGift(view: View)
        fun onComment(view: View)
    }
}
