/*
 * Shows and edits the logged-in user's shipping address. injectComponent fills mPresenter through
 * Dagger and points its mView back at this activity, so the presenter's answers reach
 * onGetUserAddressResult and onSetUserAddressResult. On start, initData asks for the stored
 * address, and the reply fills the form. Tapping save checks the required fields and sends all
 * trimmed values. Only after the server confirms the save are the same values copied into
 * LoginUtils, and then the screen closes.
 */
package com.ixrazo.usercenter.ui.activity

import android.view.View

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.UserAddressBean
import com.ixrazo.usercenter.injection.component.DaggerUserAddressComponent
import com.ixrazo.usercenter.injection.module.UserAddressModule
import com.ixrazo.usercenter.presenter.UserAddressPresenter
import com.ixrazo.usercenter.presenter.view.UserAddressView

import kotlinx.android.synthetic.main.user_activity_user_address.*

class UserAddressActivity : BaseMvpActivity<UserAddressPresenter>(), UserAddressView, View.OnClickListener {
    override fun initData() {
        // The request uses the saved user id and token. The form stays empty until
        // onGetUserAddressResult fills it.
        mPresenter.getUsetAddress(LoginUtils.getUserId(), LoginUtils.getToken())
    }

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, mAddressHeadLayout)
        StatusBarUtil.darkMode(this)
    }

    /**依赖注入*/
    override fun injectComponent() {
        DaggerUserAddressComponent.builder().activityComponent(activityComponent).userAddressModule(UserAddressModule()).build().inject(this)
        // Without this back-reference the presenter has no view to deliver either result to, so
        // the form would never fill and saving would never finish.
        mPresenter.mView = this
    }

    override fun setListener() {
        mAddressSave.setOnClickListener(this)
        mAddressHeadBack.setOnClickListener(this)
    }

    override fun setContent(): Any {
        return R.layout.user_activity_user_address
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mAddressHeadBack -> finish()
            R.id.mAddressSave -> {
                //姓名
                if (mAddressFirstName.text?.trim().toString() == "") {
                    ToastUtils.showPromptBox(this, getString(R.string.Invalid_name))
                    return
                }
                //姓氏
                if (mAddressLastName.text?.trim().toString() == "") {
                    ToastUtils.showPromptBox(this, getString(R.string.Invalid_last_name))
                    return
                }
                //手机号码
                if (mAddressPhoneNumber.text?.trim().toString() == "") {
                    ToastUtils.showPromptBox(this, getString(R.string.Invalid_phone_number))
                    return
                }
                //地址
                if (mAddress1.text?.trim().toString() == "") {
                    ToastUtils.showPromptBox(this, getString(R.string.Invalid_address_1))
                    return
                }
                //州/省
                if (mAddressState.text?.trim().toString() == "") {
                    ToastUtils.showPromptBox(this, getString(R.string.Invalid_state))
                    return
                }
                //邮政编码
                if (mAddressZipCode.text?.trim().toString() == "") {
                    ToastUtils.showPromptBox(this, getString(R.string.Invalid_zip_code))
                    return
                }
                // The arguments go in this order: id, token, first name, last name, phone, address
                // 1, address 2, city, state, zip. Each value is trimmed the same way as in the
                // checks above.
                mPresenter.setUsetAddress(LoginUtils.getUserId(), LoginUtils.getToken(), mAddressFirstName.text?.trim().toString(),
                        mAddressLastName.text?.trim().toString(), mAddressPhoneNumber.text?.trim().toString(), mAddress1.text?.trim().toString(),
                        mAddress2.text?.trim().toString(), mAddressCity.text?.trim().toString(), mAddressState.text?.trim().toString(),
                        mAddressZipCode.text?.trim().toString())
            }
        }
    }

    // This is called only from onSetUserAddressResult, so LoginUtils is updated only after the
    // server has accepted the save. It reads the fields again rather than reusing the values that
    // were sent.
    private fun setAddress() {
        LoginUtils.setAddress_name(mAddressFirstName.text?.trim().toString())
        LoginUtils.setAddressLastName(mAddressLastName.text?.trim().toString())
        LoginUtils.setAddressPhone(mAddressPhoneNumber.text?.trim().toString())
        LoginUtils.setUserAddress(mAddress1.text?.trim().toString())
        LoginUtils.setUserAddress1(mAddress2.text?.trim().toString())
        LoginUtils.setAddressCity(mAddressCity.text?.trim().toString())
        LoginUtils.setAddressState(mAddressState.text?.trim().toString())
        LoginUtils.setAddressZipCode(mAddressZipCode.text?.trim().toString())
    }

    // The server's addr goes into mAddress1 and addr1 into mAddress2. The same pairing is used
    // when saving, so a round trip keeps each line in its place.
    override fun onGetUserAddressResult(result: UserAddressBean) {
        mAddressFirstName.setText(result.name)
        mAddressLastName.setText(result.lastname)
        mAddressPhoneNumber.setText(result.phone)
        mAddress1.setText(result.addr)
        mAddress2.setText(result.addr1)
        mAddressCity.setText(result.city)
        mAddressState.setText(result.state)
        mAddressZipCode.setText(result.zipcode)
    }

    // The values are stored first and the server's message is shown before finish() closes the
    // screen.
    override fun onSetUserAddressResult(result: String) {
        setAddress()
        ToastUtils.showAccountToast(this, result)
        finish()
    }
}
