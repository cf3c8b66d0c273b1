package com.zj.rebuild.im.fragment

import android.app.Activity
import android.graphics.Rect
import com.ixrazo.baselibrary.ext.px
import kotlin.math.abs

internal fun Activity.observeKeyboardChange(onChange: (open: Boolean) -> Unit) {
    val decorView = window.decorView
    val rect = Rect()
    var lastHeight = 0
    decorView.viewTreeObserver.addOnGlobalLayoutListener {
        decorView.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.height()
        // The first layout only records the baseline height and reports nothing.
        if (lastHeight == 0) {
            lastHeight = visibleHeight
            return@addOnGlobalLayoutListener
        }
        val dist = lastHeight - visibleHeight
        // Shifts under 56dp are ignored and leave the baseline unchanged. Example: 1800 to 1100 px
        // reports open.
        if (abs(dist) < 56.px) return@addOnGlobalLayoutListener
        if (dist > 0) {
            onChange(true)
            lastHeight = visibleHeight
        } else if (dist < 0) {
            onChange(false)
            lastHeight = visibleHeight
        }
    }
}
