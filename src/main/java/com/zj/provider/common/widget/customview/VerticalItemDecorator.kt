package com.zj.provider.common.widget.customview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Between the rows of a vertical list: [space] of room, with a divider line [lineHeight] high in
 * the middle of it.
 */
class VerticalItemDecorator(private val space: Int, private val lineHeight: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            val y = child.top - space / 2f
            c.drawRect(parent.paddingLeft.toFloat(), y - lineHeight / 2f, (parent.width - parent.paddingRight).toFloat(), y + lineHeight / 2f, paint)
        }
    }
}
