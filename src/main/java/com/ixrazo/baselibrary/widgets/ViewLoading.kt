package com.ixrazo.baselibrary.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The one loading dialog of the app: a spinner with an optional message over the screen that
 * shows it. A new show replaces the dialog of another screen; dismiss closes it only for the screen
 * that showed it, or for any screen when the context is null.
 */
object ViewLoading {

    private var dialog: Dialog? = null
    private var messageView: TextView? = null
    private var owner: Context? = null

    @JvmOverloads
    fun show(context: Context?, message: String = "", cancelable: Boolean = false) {
        val activity = findActivity(context) ?: return
        if (activity.isFinishing) return
        if (owner !== activity) dismiss(null)
        val current = dialog ?: createDialog(activity).also {
            dialog = it
            owner = activity
        }
        current.setCancelable(cancelable)
        showMessage(message)
        if (!current.isShowing) current.show()
    }

    fun dismiss(context: Context?) {
        if (context != null && findActivity(context) !== owner) return
        try {
            dialog?.dismiss()
        } catch (ignored: IllegalArgumentException) {
            // the window was already gone with its activity
        }
        dialog = null
        messageView = null
        owner = null
    }

    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    /** Changes the message of the dialog that shows, such as an upload's percentage. */
    fun showMessage(message: String?) {
        messageView?.apply {
            text = message
            visibility = if (message.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        }
    }

    private fun createDialog(activity: Activity): Dialog {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.addView(ProgressBar(activity))
        val text = TextView(activity)
        text.setTextColor(Color.WHITE)
        layout.addView(text)
        messageView = text
        val result = Dialog(activity)
        result.setContentView(layout)
        result.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return result
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
