/*
 * Collects a PayPal address in two steps before handing it to the listener. The isConfirm flag
 * switches the same title, edit field and two buttons between an entry step and a confirmation
 * step, and onClick reads it to decide what each button does. Only a Confirm tap in the
 * confirmation step calls userPayPal. The close paths go through the overridden dismiss, so the
 * soft keyboard is hidden first.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView

class UserSettingPayPalDialogView(
    context: Context, val listener: UserSettingPayPalListener
) : MyBaseNoDissmissDialogView(context), View.OnClickListener {

    /**
     * False while the address is being entered and true once the warning with the typed address is
     * shown. Each step change flips it.
     */
    private var isConfirm = false

    interface UserSettingPayPalListener {
        fun userPayPal(email: String)
    }

    /**
     * Hides the keyboard tied to the edit field before the dialog goes away, both for Cancel and
     * for the final Confirm.
     */
    override fun dismiss() {
        KeyboardUtils.hideSoftInput(findViewById<AppCompatEditText>(R.id.mDialogContent),context)
        super.dismiss()
    }
    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mDialogCancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mDialogConfirm).setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.user_setting_pay_pal_dialog_layout

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mDialogCancel -> {
                // In the confirmation step this button reads Edit Address and leads back to the
                // entry step. In the entry step it cancels.
                if (isConfirm) {
                    val auth = findViewById<AppCompatEditText>(R.id.mDialogContent).text?.trim().toString()
                    // An empty trimmed field leaves the dialog in the confirmation step.
                    if (auth.length > 0) {
                        findViewById<AppCompatTextView>(R.id.mDialogTitle).text =
                            context.getString(R.string.Please_enter_your_PayPal_address)
                        findViewById<AppCompatEditText>(R.id.mDialogContent).setNotGone(true)

                        findViewById<AppCompatTextView>(R.id.mDialogCancel).text =
                            context.getString(R.string.Cancel)
                        findViewById<AppCompatTextView>(R.id.mDialogConfirm).text =
                            context.getString(R.string.Confirm)
                        isConfirm = !isConfirm
                    }
                } else {
                    dismiss()
                }
            }

            R.id.mDialogConfirm -> {
                val auth = findViewById<AppCompatEditText>(R.id.mDialogContent).text?.trim().toString()
                // A field holding only spaces trims to empty, and the tap does nothing in either
                // step.
                if (auth.length > 0) {
                    if (isConfirm) {
                        listener.userPayPal(
                            findViewById<AppCompatEditText>(R.id.mDialogContent).text?.trim().toString()
                        )
                        dismiss()
                    } else {
                        // The trimmed address is formatted into the warning string and is also
                        // passed to TextStyleUtils as the part to style.
                        findViewById<TextView>(R.id.mDialogTitle).text = TextStyleUtils.textColorToFEA30F(
                            String.format(
                                context.getString(R.string.Your_PayPal_Address_cannot_be_changed_once_bound_to_your_account),
                                findViewById<AppCompatEditText>(R.id.mDialogContent).text?.trim().toString()
                            ), findViewById<AppCompatEditText>(R.id.mDialogContent).text?.trim().toString()
                        )

                        findViewById<AppCompatEditText>(R.id.mDialogContent).setNotGone(false)
                        findViewById<AppCompatTextView>(R.id.mDialogCancel).text =
                            context.getString(R.string.Edit_Address)
                        findViewById<AppCompatTextView>(R.id.mDialogConfirm).text =
                            context.getString(R.string.Confirm)

                        isConfirm = !isConfirm
                    }

                }

            }
        }
    }
}
