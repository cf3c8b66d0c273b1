/*
 * Shows a one-time upload hint that the user must acknowledge by ticking a checkbox, which enables
 * the button. create skips the dialog and reports true at once when LoginUtils says the hint was
 * already shown. Otherwise it shows the dialog, whose button clears that flag and reports true.
 * Pressing back closes the dialog and reports false without clearing the flag, so the hint appears
 * again next time.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.R

class UploadTintDialog private constructor(private val activity: Activity, val onDismiss: (hint: Boolean) -> Unit) : Dialog(activity, R.style.User_UploadTintDialogStyle) {

    private var cb: CheckBox? = null
    private var btn: View? = null

    companion object {
        /**
         * Returns null when the hint is skipped, so callers cannot count on getting a dialog back.
         */
        fun create(activity: Activity, onDismiss: (hint: Boolean) -> Unit) : Dialog?{
            return if (!LoginUtils.isFirstShownHint){
                onDismiss.invoke(true)
                null
            }else {
                UploadTintDialog(activity, onDismiss).apply {
                    show()
                }
            }
        }
    }

    private fun initView() {
        cb = findViewById<CheckBox>(R.id.user_upload_dialog_tint_cb)
        btn = findViewById<View>(R.id.user_upload_dialog_tint_btn)
        cb?.setOnCheckedChangeListener { buttonView, isChecked ->
            btn?.isEnabled = isChecked
        }
        btn?.setOnClickListener {
            // The flag is cleared before the callback runs, so a later create call skips the
            // dialog.
            LoginUtils.isFirstShownHint = false
            dismiss()
            onDismiss.invoke(true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_dialog_upload_tint)
        setCanceledOnTouchOutside(false)
        initView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            onDismiss(false)
        }
        return super.onKeyDown(keyCode, event)
    }
}
