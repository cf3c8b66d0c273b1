/*
 * Shows the About screen, with a toolbar title from resources and the version name from
 * RequestHeaderInfoUtils formatted into the version_ string. initData calls setNotGone(false) on
 * mAppVersionDisplayText.
 */
package com.ixrazo.usercenter.ui.activity

import android.annotation.SuppressLint

import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.usercenter.R
import kotlinx.android.synthetic.main.user_activity_about.*

/**
 *  关于界面
 */
class UserAboutActivity : BaseActivity(){

    override fun setContent(): Any? = R.layout.user_activity_about

    override fun hasToolbar(): Boolean  = true

    override fun initData() {
        mAppVersionDisplayText.setNotGone(false)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setToolbar(getString(R.string.About), true)
        mAppCode.text = String.format(getString(R.string.version_),RequestHeaderInfoUtils.getVersionName())
    }


}
