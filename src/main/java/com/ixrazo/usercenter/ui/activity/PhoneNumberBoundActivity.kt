/*
 * Shows the bound phone number, passed through PhoneNumberInterceptionUtils.phoneIntercept, under
 * a toolbar with an empty title, plus an info line that TextStyleUtils builds from two string
 * resources. The info line is the only click target. onClick reads the stored email from
 * LoginUtils, and only when it is null or empty opens the email setting dialog, with this activity
 * registered as the listener that gets the dialog's result.
 */
package com.ixrazo.usercenter.ui.activity

import android.view.View

import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.TextStyleUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.utils.PhoneNumberInterceptionUtils
import com.ixrazo.usercenter.utils.UserSetDialogShowUtils
import com.ixrazo.usercenter.widgets.dialog.UserSettingDialogView
import kotlinx.android.synthetic.main.user_activity_phone_number_bound_layout.*

/**
 *  手机号绑定界面
 */
class PhoneNumberBoundActivity : BaseActivity(), View.OnClickListener,
    UserSettingDialogView.UserSettingModifyListener {

    /**
     *  Email更改回调
     */
    override fun userSettingModifyEvent(content: String, uType: Int) {

    }

    override fun setContent(): Int = R.layout.user_activity_phone_number_bound_layout

    override fun hasToolbar(): Boolean = true

    override fun initView() {

        setToolbar("", true)

        // LoginUtils.getPhone() is read once here, so a number changed while this screen stays
        // open is not shown until the activity is recreated.
        mPhoneNumberBoundPhone.text = PhoneNumberInterceptionUtils.phoneIntercept(LoginUtils.getPhone())

        mPhoneNumberBoundInfo.text = TextStyleUtils.textColorToFEA30F(
            getString(R.string.We_protect_your_privacy_if_you_need_to_change_your_phone_number_you_can_do_so_via_support),
            getString(R.string.support)
        )
    }

    override fun setListener() {
        mPhoneNumberBoundInfo.setOnClickListener(this)
    }

    override fun onClick(v: View) {

        when (v.id) {

            R.id.mPhoneNumberBoundInfo -> {

                val email = LoginUtils.getEmail()

                // When an email is already stored the click falls through and nothing happens; the
                // dialog reports any entry back through userSettingModifyEvent.
                if (email.isNullOrEmpty()) {

                    UserSetDialogShowUtils.showSettingDialog(
                        this, getString(R.string.Add_your_email_address_to_receive_the_verification_code),
                        getString(R.string.Edit_email), UserCenterConstant.TYPE_EMAIL, this
                    )
                }
            }
        }
    }

}
