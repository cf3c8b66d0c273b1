/*
 * A dialog for editing one user setting: it shows a title and hint and, for every type except
 * email, watches typing to cap the text at 20 characters, update a counter and disable confirm
 * when the text contains a blocked word. On confirm, email input is length-checked and handed to
 * the email verification screen, while any other type is passed with its type to the caller's
 * listener. Both confirm paths and cancel close the dialog.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.ui.activity.UserVerifyEmailActivity

import kotlinx.android.synthetic.main.user_setting_dialog_layout.*

import java.util.Locale

/**
 * 描述：设置界面的修改Dialog
 */
class UserSettingDialogView(
    context: Context,
    val title: String,
    val hint: String,
    val utype: Int,
    val listener: UserSettingModifyListener
) : MyBaseDialogView(context), View.OnClickListener, TextWatcher {

    /**
     * Set by the blocked-word check in onTextChanged: false while the word is present.
     */
    private var isContains = true
    private val MAX_LEN = 20

    /**
     * The text watcher is attached only for non-email types, so email input gets no counter, no
     * 20-character cap and no blocked-word check.
     */
    override fun initViews() {
        mDialogTitle!!.text = title
        mDialogContent!!.setHint(hint)
        if (utype == UserCenterConstant.TYPE_EMAIL) {
            setNotGone(mDialogContentTipsNumText, false)
        } else {
            setNotGone(mDialogContentTipsNumText, true)
            mDialogContent!!.addTextChangedListener(this)
        }
    }

    override fun initListeners() {
        mDialogCancel!!.setOnClickListener(this)
        mDialogConfirm!!.setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.user_setting_dialog_layout

    override fun onClick(v: View) {

        when (v.id) {
            R.id.mDialogCancel -> {
                dismiss()
            }
            R.id.mDialogConfirm -> {
                if (utype == UserCenterConstant.TYPE_EMAIL) {
                    // Length is measured after trimming, so surrounding spaces do not count toward
                    // the 32-character limit.
                    if (mDialogContent!!.text?.trim().toString().length > 32) {
                        val tips =
                            context.getString(R.string.Must_be_less_than_32_characters)
                        ToastUtils.showAccountToast(context, tips)
                    } else {
                        NewVersionStatisticsUtils.general_email_confirm()
                        // Passes the trimmed address under the "emailContent" extra.
                        StartActivityUtils.internalStartActivity(
                            context, UserVerifyEmailActivity::class.java,
                            arrayOf("emailContent" to mDialogContent.text?.trim().toString())
                        )
                        dismiss()
                    }

                } else {
                    // The trimmed text goes to the listener unchecked here; the 20-character cap
                    // and the confirm-button disabling are applied earlier, while typing.
                    listener.userSettingModifyEvent(
                        mDialogContent!!.text?.trim().toString(),
                        utype
                    )
                    dismiss()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun afterTextChanged(s: Editable?) {
        // Detached before setText below, because setText would fire this watcher again and
        // re-enter this method; it is reattached at the end.
        mDialogContent!!.removeTextChangedListener(this)
        if (s != null) {
            val length = mDialogContent!!.text.toString().length
            // 字数超出限制
            if (length >= MAX_LEN) {
                mDialogContent!!.setText(
                    mDialogContent!!.text.toString().substring(0, MAX_LEN)
                )
                mDialogContent!!.setSelection(MAX_LEN)
                mDialogContentTipsNumText!!.text = "($MAX_LEN/$MAX_LEN)"
            } else {
                // Length is untrimmed here, so spaces count; 7 characters show (7/20).
                mDialogContentTipsNumText!!.text = "($length/$MAX_LEN)"
            }
        }
        mDialogContent!!.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //输入内容包含 clipclap 时不允许确认
        val userNames = s.toString().toLowerCase(Locale.getDefault()).trim().replace(" ", "")
        if(userNames.contains("clipclap")){
            tip_msg!!.visibility = View.VISIBLE
            isContains = false
            mDialogConfirm!!.isEnabled = false
            mDialogConfirm!!.setTextColor(ContextCompat.getColor(context, R.color.color_b3b3b3))
        }else{
            if(tip_msg!!.visibility == View.VISIBLE){
                tip_msg!!.visibility = View.GONE
            }
            isContains = true
            mDialogConfirm!!.isEnabled = true
            mDialogConfirm!!.setTextColor(ContextCompat.getColor(context, R.color.color_0493FE))
        }
    }

    interface UserSettingModifyListener {
        fun userSettingModifyEvent(content: String, uType: Int)
    }
}
