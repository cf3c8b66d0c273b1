package com.ixrazo.baselibrary.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View

/**
 * Helpers for screens drawn under a transparent status bar.
 */
object StatusBarUtil {

    /** Moves the content of [view] down by the status bar's height, once. */
    fun setOnlyPadding(context: Context, view: View?) {
        view ?: return
        if (view.getTag(view.id) == true) return
        view.setTag(view.id, true)
        view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(context),
            view.paddingRight, view.paddingBottom)
    }

    /** Dark status-bar text and icons, for light screens. */
    fun darkMode(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = activity.window.decorView
            @Suppress("DEPRECATION")
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
