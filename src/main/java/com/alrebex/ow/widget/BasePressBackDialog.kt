/*
 * Shows a view as a full-screen overlay on the host activity and lets the back action close it.
 * show attaches the view and enables a back callback tied to the activity's lifecycle, while
 * dismiss detaches it and disables that callback, and the showing flag tracks which of the two
 * states it is in.
 */
package com.alrebex.ow.widget

import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

abstract class BasePressBackDialog(private val hostActivity: FragmentActivity) :
    FrameLayout(hostActivity) {

    private var showing = false

    /**
     * Created disabled, so back presses pass through to other handlers until show enables it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (isShowing()) dismiss()
        }
    }

    open fun dismiss() {
        // Does nothing when the view is not attached, so the flag and callback keep their current
        // state.
        parent?.let {
            showing = false
            backPressedCallback.isEnabled = false
            (it as ViewGroup).removeView(this)
        }
    }

    protected fun isShowing() = showing

    open fun show() {
        hostActivity.addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        showing = true
        backPressedCallback.isEnabled = true
        hostActivity.onBackPressedDispatcher.addCallback(hostActivity, backPressedCallback)
    }

    protected fun setShowing(showing: Boolean) {
        this.showing = showing
    }
}
