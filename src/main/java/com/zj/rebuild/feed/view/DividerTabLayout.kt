/*
 * Subclasses TabLayout, and its draw override only calls the TabLayout drawing, so it draws
 * exactly as a plain TabLayout.
 */
package com.zj.rebuild.feed.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout

class DividerTabLayout @JvmOverloads constructor(
    c: Context, attr: AttributeSet? = null, def: Int = 0
) : TabLayout(c, attr, def) {
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
    }
}
