/*
 * A two-step dialog that collects a payout address and an account holder name for the withdrawal
 * method keyed by `type`, then hands them to a listener. Title and hint text take the method's
 * display name from OtherWithDrawActivity.otherWay. Text watchers on the input fields set input
 * flags, and changedBtn enables the confirm button only when all three flags are true. onClick
 * switches isConfirm between an edit step, with the inputs shown, and a review step, with the
 * inputs hidden and the entered values in the title. Only a confirm click in the review step calls
 * userOtherWay and dismisses.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.ui.activity.OtherWithDrawActivity
import kotlinx.android.synthetic.main.user_setting_way_dialog_layout.*

class UserSettingOtherDialogView(
    context: Context,
    val listener: UserSettingOtherPalListener,
    val type: String,
) : MyBaseNoDissmissDialogView(context), View.OnClickListener {

    // False in the edit step and true in the review step; each button click that changes step
    // inverts it.
    private var isConfirm = false
    var mEmailInput = false
    var mNameInput = false
    var mFirstInput = false
    // True only for "gcash", "paymaya" and "coins". It decides whether the first and middle name
    // fields are shown and whether they are joined into the submitted name.
    var mAreaFlag = false

    /**
     *  是否可以点击
     */
    fun changedBtn() {
        // For a type outside the three listed, initListeners presets mFirstInput to true, so only
        // the address and name fields decide the state.
        if (mEmailInput && mNameInput && mFirstInput) {
            mDialogConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_4c76f3))
            mDialogConfirm.isEnabled = true
        } else {
            mDialogConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_c5c5c7))
            mDialogConfirm.isEnabled = false
        }
    }

    // Hides the soft keyboard before the dialog closes.
    override fun dismiss() {
        KeyboardUtils.hideSoftInput(mDialogEmail, context)
        super.dismiss()
    }

    override fun initListeners() {
        mDialogTitle.text =
            String.format(
                context.getString(R.string.pay_please_enter_you_address),
                OtherWithDrawActivity.otherWay[type]
            )
        mDialogEmail.hint = String.format(
            context.getString(R.string.pay_address),
            OtherWithDrawActivity.otherWay[type]
        )
        mDialogCancel.setOnClickListener(this)
        mDialogConfirm.setOnClickListener(this)
        // All flags start false, so the button starts grey and disabled until the watchers report
        // input.
        mDialogConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_c5c5c7))
        mDialogConfirm.isEnabled = false
        when (type) {
            "gcash",
            "paymaya",
            "coins" -> {
                //内容改变的监听
                mDialogFirstName.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Any non-empty text counts, including whitespace only, so the button can
                        // be enabled while the trimmed address is empty.
                        mFirstInput = (s?.length ?: 0) > 0
                        changedBtn()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })
                mAreaFlag = true
            }
            else -> {
                // The first name field is hidden for these types and gets no watcher. Without this
                // preset, changedBtn could never enable the button.
                mFirstInput = true
                mDialogFirstName.setNotGone(false)
                mDialogMiddleName.setNotGone(false)
                mDialogName.setHint(context.resources.getString(R.string.pay_user_name))
            }
        }
        mDialogEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mEmailInput = (s?.length ?: 0) > 0
                changedBtn()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        mDialogName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mNameInput = (s?.length ?: 0) > 0
                changedBtn()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.user_setting_way_dialog_layout
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mDialogCancel -> {
                if (isConfirm) {
                    //取消编辑框
                    if (mDialogEmail.text?.trim().toString().isNotEmpty()) {
                        mDialogTitle.text = String.format(
                            context.getString(R.string.pay_please_enter_you_address),
                            OtherWithDrawActivity.otherWay[type]
                        )
                        mDialogEmail.setNotGone(true)
                        mDialogName.setNotGone(true)
                        if (mAreaFlag) {
                            mDialogFirstName.setNotGone(true)
                            mDialogMiddleName.setNotGone(true)
                        }
                        mDialogCancel.text = context.getString(R.string.Cancel)
                        mDialogConfirm.text = context.getString(R.string.Confirm)
                        // Back to the edit step, with the inputs visible again.
                        isConfirm = !isConfirm
                    }
                } else {
                    dismiss()
                }
            }
            // The submitted name joins last, first and middle names with commas when mAreaFlag is
            // set. For example, "Cruz", "Juan" and an empty middle name give "Cruz,Juan,". Other
            // types send the name field text as is.
            R.id.mDialogConfirm -> {
                //确定或者修改
                val userName =
                    if (mAreaFlag) "${mDialogName.text}" + "," + "${mDialogFirstName.text}" + "," + "${mDialogMiddleName.text}" else mDialogName.text.toString()
                // A click with an address that is blank after trimming is ignored in both steps.
                if (mDialogEmail.text?.trim().toString().isNotEmpty()) {
                    if (isConfirm) {
                        // Reached only on the second confirm click, after the user has seen the
                        // values in the review step.
                        listener.userOtherWay(mDialogEmail.text?.trim().toString(), userName)
                        dismiss()
                    } else {
                        //需要确定
                        val oldText = String.format(
                            context.getString(R.string.Your_PayPal_Address_cannot_be_changed_once_bound_to_your_account),
                            OtherWithDrawActivity.otherWay[type],
                            "\n${mDialogEmail.text?.trim()}" + "\n" + userName + "\n"
                        )
                        // The block holding the address and name, framed by line breaks, goes into
                        // the formatted warning text. The same block is also passed as the second
                        // argument to textColorToFEA30F.
                        mDialogTitle.text = TextStyleUtils.textColorToFEA30F(
                            oldText, "\n${mDialogEmail.text?.trim()}" + "\n" + userName + "\n",
                        )
                        mDialogEmail.setNotGone(false)
                        mDialogName.setNotGone(false)
                        if (mAreaFlag) {
                            mDialogFirstName.setNotGone(false)
                            mDialogMiddleName.setNotGone(false)
                        }
                        // In the review step the cancel button is relabelled, and clicking it runs
                        // the return-to-edit branch above instead of dismissing.
                        mDialogCancel.text = context.getString(R.string.Edit_Address)
                        mDialogConfirm.text = context.getString(R.string.Confirm)
                        isConfirm = !isConfirm
                    }
                }
            }
        }
    }

    // Receives the trimmed address and the combined name once the user confirms in the review
    // step.
    interface UserSettingOtherPalListener {
        fun userOtherWay(email: String, name: String)
    }
}
