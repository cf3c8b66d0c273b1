/*
 * Asks for an email address for a gift-card withdrawal, prefilled from LoginUtils.giftCardEmail. A
 * TextWatcher keeps mEmailInput in step with whether the field has any text, and changedBtn colors
 * and enables the confirm button from it. Confirm saves the email back to LoginUtils, dismisses,
 * and opens UserWithdrawalsGiftCardDialogView with info and the email. Every dismissal hides the
 * soft keyboard first.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.GiftCardInfo
import kotlinx.android.synthetic.main.user_setting_gift_email_dialog_layout.*

/**
 * 礼品卡邮箱填写
 */
class UserGiftEmailDialogView(context: Context, val listener: UserGiftCardListener, val info: GiftCardInfo? = null) :
    MyBaseNoDissmissDialogView(context), View.OnClickListener {

    // True while the email field holds at least one character; it drives the button state and
    // gates confirm.
    var mEmailInput: Boolean = false

    private fun changedBtn() {
        if (mEmailInput) {
            mGiftCardDialogConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_4c76f3))
            mGiftCardDialogConfirm.isEnabled = true
        } else {
            mGiftCardDialogConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_c5c5c7))
            mGiftCardDialogConfirm.isEnabled = false
        }
    }

    // Both cancel and confirm go through here, so the keyboard is hidden on either path before the
    // base dismissal.
    override fun dismiss() {
        KeyboardUtils.hideSoftInput(mGiftCardDialogEmail, context)
        super.dismiss()
    }

    override fun initListeners() {
        mGiftCardDialogCancel.setOnClickListener(this)
        mGiftCardDialogConfirm.setOnClickListener(this)

        mGiftCardDialogEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text counts, with no format check here, so a single "a" enables
                // confirm.
                mEmailInput = (s?.length ?: 0) > 0
                changedBtn()
            }
        })


        // The leading asterisk is colored red by a span over index 0 to 1; the rest of the hint
        // keeps the default color.
        val spaSting = SpannableString("*" + context.getString(R.string.After_successful_withdrawal))
        spaSting.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff1616)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txt_hint?.visibility = View.VISIBLE
        txt_hint?.text=spaSting


        // Reuses the PayPal prompt and replaces the literal word "PayPal" with "email"; a
        // translation without that exact word stays unchanged.
        mGiftCardDialogTitle.text = context.getString(R.string.Please_enter_your_PayPal_address).replace("PayPal","email")
        // The watcher is already attached, so a saved non-empty email enables confirm at once, and
        // an empty one leaves it disabled.
        mGiftCardDialogEmail.setText(LoginUtils.giftCardEmail)
    }

    override fun getLayoutId(): Int = R.layout.user_setting_gift_email_dialog_layout

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mGiftCardDialogCancel -> {
                dismiss()
            }

            R.id.mGiftCardDialogConfirm -> {
                // Second guard in case the click arrives while the field is empty.
                if (mEmailInput) {
                    val email = mGiftCardDialogEmail.text.toString()
                    LoginUtils.giftCardEmail = email
                    dismiss()
                    // The email dialog closes before the withdrawal dialog opens, so only one is
                    // shown at a time.
                    UserWithdrawalsGiftCardDialogView(context, info, email).show()
                }
            }
        }
    }


    interface UserGiftCardListener {
        //其他方式
        fun userOtherWay(email: String, name: String)
    }

}
