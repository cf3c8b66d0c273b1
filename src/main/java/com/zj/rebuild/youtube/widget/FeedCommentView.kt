/*
 * Shows one top comment's text beside a clap control and draws its own rounded light-gray
 * background. setData fills the text and binds the clap view, whose callbacks write new counts and
 * flags back into the same TopComment.
 */
package com.zj.rebuild.youtube.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zj.provider.service.comment.beans.TopComment
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

class FeedCommentView @JvmOverloads constructor(
    c: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(c, attributeSet, defStyle) {

    private val mCommentContent: TextView
    private val mClapView: ClapView

    private var mBgRadius = DPUtils.dp2px(8f).toFloat()
    private var mBgColor = Color.parseColor("#f9f9f9")
    private var mBgPaint: Paint? = null

    private fun drawBackGround(canvas: Canvas?) {
        // A background set on the view takes over; the rounded rect is drawn only when none
        // exists.
        if (background != null) {
            return
        }
        // The paint is made once and reused on later draws.
        if (mBgPaint == null) {
            mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        }
        mBgPaint?.let {
            it.color = mBgColor
            // Drawn in local coordinates, so width and height come from the view bounds.
            canvas?.drawRoundRect(
                0f, 0f,
                (this.right - this.left).toFloat(),
                (this.bottom - this.top).toFloat(),
                mBgRadius, mBgRadius, it
            )
        }
    }

    override fun onDraw(canvas: Canvas?) {
        drawBackGround(canvas)
    }

    init {
        // Needed because a layout skips onDraw by default.
        setWillNotDraw(false)
        val view = LayoutInflater.from(c).inflate(R.layout.feed_comment_view, this, true)
        mCommentContent = view.findViewById(R.id.feed_comment_content)
        mClapView = view.findViewById(R.id.feed_comment_clap)
    }

    fun setData(data: TopComment?) {
        // Null data clears the text and leaves the clap view as it was.
        mCommentContent.text = data?.content
        data?.apply {
            mClapView
                .bindClapId(commentId)
                .setClapCount(topCommentPraiseCount)
                .setClap(commentPraiseFlag)
                .setClapListener({
                    // Writing back keeps the bean in step, so binding it again shows the latest
                    // count and flag.
                    topCommentPraiseCount = it
                }) {
                    commentPraiseFlag = it
                }
        }
    }
}
