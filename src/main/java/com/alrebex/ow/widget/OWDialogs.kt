package com.alrebex.ow.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.alrebex.open.R

/**
 * The offerwall's consent and notice dialogs. Each is made on show and can be dismissed by the
 * screen; none can be cancelled by tapping outside, so the user answers with a button.
 */
open class OWAlertDialog {
    private var dialog: AlertDialog? = null

    protected fun show(context: Context, message: String, positive: Pair<Int, () -> Unit>, negative: Pair<Int, () -> Unit>? = null) {
        dismiss()
        dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positive.first) { _, _ -> positive.second() }
            .apply { negative?.let { setNegativeButton(it.first) { _, _ -> it.second() } } }
            .show()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}

/** Asks the user to accept the offerwall's terms of usage before tasks are shown. */
class TermsOfUsageDialog : OWAlertDialog() {
    fun show(context: Context, onDecline: () -> Unit, onAccept: () -> Unit) = show(
        context, context.getString(R.string.roulax_terms_of_usage_content),
        R.string.roulax_accept to onAccept, R.string.roulax_decline to onDecline
    )
}

/** Asks once more after the terms were declined: without them the rewards in [vcName] can't be earned. */
class SecConfirmTermsOfUsageDialog : OWAlertDialog() {
    fun show(context: Context, vcName: String, onLeave: () -> Unit, onAccept: () -> Unit) = show(
        context, context.getString(R.string.roulax_terms_of_usage_confirm, vcName),
        R.string.roulax_accept to onAccept, R.string.roulax_leave to onLeave
    )
}

/** Tells the user that this device is flagged as a risk, so it shows no tasks. */
class CheatingDialog : OWAlertDialog() {
    fun show(context: Context, onClose: () -> Unit) = show(
        context, context.getString(R.string.roulax_cheating_content), R.string.roulax_ok to onClose
    )
}

/** Tells the user that today's play time for tasks is used up. */
class TimeLimitDialog : OWAlertDialog() {
    fun show(context: Context, onConfirm: () -> Unit) = show(
        context, context.getString(R.string.roulax_time_limit_content), R.string.roulax_ok to onConfirm
    )
}

/** A small modal spinner over the offerwall while a list loads. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setCancelable(false)
        setContentView(FrameLayout(context).apply {
            addView(ProgressBar(context), FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        })
    }

    fun showLoading() {
        if (!isShowing) show()
    }

    fun hideLoading() {
        if (isShowing) dismiss()
    }
}
