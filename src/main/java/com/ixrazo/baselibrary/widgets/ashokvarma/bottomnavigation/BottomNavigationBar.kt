package com.ixrazo.baselibrary.widgets.ashokvarma.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * The base library's bottom navigation bar (a fork of the bottom-navigation library that the
 * tree lacks): one cell a tab, of equal width, each with its icon, title and badge. A tap or
 * [selectTab] selects a tab and tells the listener; the same tab again is a reselect.
 */
open class BottomNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
        fun onTabUnselected(position: Int)
        fun onTabReselected(position: Int)
    }

    private val items = mutableListOf<BottomNavigationItem>()
    private var activeColor = 0
    private var inActiveColor = 0
    private var selectedPosition = -1
    private var firstSelectedPosition = 0
    private var listener: OnTabSelectedListener? = null

    /** Tabs always share the width equally (fixed mode). */
    fun setMode(mode: Int) = this

    /** The bar keeps its own background (static style). */
    fun setBackgroundStyle(style: Int) = this

    fun setActiveColor(colorRes: Int) = apply { activeColor = ContextCompat.getColor(context, colorRes) }

    fun setInActiveColor(colorRes: Int) = apply { inActiveColor = ContextCompat.getColor(context, colorRes) }

    fun addItem(item: BottomNavigationItem) = apply { items.add(item) }

    fun setFirstSelectedPosition(position: Int) = apply { firstSelectedPosition = position }

    fun setTabSelectedListener(l: OnTabSelectedListener) = apply { listener = l }

    /** Lays the added items out as tabs and selects the first selected position quietly. */
    fun initialise() {
        removeAllViews()
        items.forEachIndexed { index, item ->
            val cell = FrameLayout(context)
            val column = LinearLayout(context).apply { orientation = VERTICAL; gravity = Gravity.CENTER }
            item.iconView = ImageView(context).also { column.addView(it) }
            item.titleView = TextView(context).apply { text = item.title; gravity = Gravity.CENTER }.also { column.addView(it) }
            cell.addView(column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            item.badgeItem?.bind(cell)
            cell.setOnClickListener { selectTab(index) }
            addView(cell, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        selectedPosition = -1
        select(firstSelectedPosition, false)
    }

    fun selectTab(position: Int) = select(position, true)

    private fun select(position: Int, callListener: Boolean) {
        val old = selectedPosition
        selectedPosition = position
        items.forEachIndexed { index, item -> item.show(index == position, activeColor, inActiveColor) }
        if (!callListener) return
        if (old == position) {
            listener?.onTabReselected(position)
        } else {
            if (old >= 0) listener?.onTabUnselected(old)
            listener?.onTabSelected(position)
        }
    }
}
