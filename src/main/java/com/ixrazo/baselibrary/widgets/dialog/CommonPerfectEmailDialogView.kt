/*
 * Collects an email address with a title and input hint chosen by the caller. Confirm trims the
 * input and rejects anything over 32 characters with a toast. Otherwise it opens the email
 * verification screen with that address and closes the dialog.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView

class CommonPerfectEmailDialogView(context: Context, val title: String, val hint: String) :
    MyBaseDialogView(context),
    View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.common_perfect_email_dialog_view_layout
    }

    /**
     * Puts the caller's title into the heading and the caller's hint into the input as its
     * placeholder.
     */
    override fun initViews() {
        findViewById<AppCompatTextView>(R.id.mCommonPerfectEmailDialogTitle).text = title
        findViewById<AppCompatEditText>(R.id.mCommonPerfectEmailDialogContent).hint = hint
    }
    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mCommonPerfectEmailDialogCancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mCommonPerfectEmailDialogConfirm).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommonPerfectEmailDialogCancel -> {
                dismiss()
            }
            R.id.mCommonPerfectEmailDialogConfirm -> {
                // Blank or whitespace-only input does nothing: there is no toast, no navigation,
                // and the dialog stays open.
                if (findViewById<AppCompatEditText>(R.id.mCommonPerfectEmailDialogContent).text?.trim().toString().isNotEmpty()){
                    if (findViewById<AppCompatEditText>(R.id.mCommonPerfectEmailDialogContent).text?.trim().toString().length>32){
                        ToastUtils.showAccountToast(context,context.getString(R.string.Must_be_less_than_32_characters))
                    }else{
                        // The target screen is named by its full class-name string and receives
                        // the trimmed address under the "emailContent" key; dismiss happens only
                        // on this path.
                        context.startAct("com.ixrazo.usercenter.ui.activity.UserVerifyEmailActivity",
                            "emailContent" to findViewById<AppCompatEditText>(R.id.mCommonPerfectEmailDialogContent).text?.trim().toString())
                        dismiss()
                    }
                }
            }
        }
    }
}
