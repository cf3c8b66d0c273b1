/*
 * Shows the result of a successful redemption, with the code and the server message passed in as
 * intent extras. They are read in initView and written to the text views in initData, so the text
 * depends on initView running first. Only the confirm button closes the page.
 */
package com.ixrazo.logincenter.ui.activity

import android.view.View

import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.logincenter.R

import kotlinx.android.synthetic.main.login_redeem_code_confirm_activity_layout.*

/**
 * @Desc   兑换码奖励页面
 */
class RedeemCodeConfirmActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val TYPE_MESSAGE = "type_message"
        const val TYPE_CODE = "type_code"
    }

    override fun setContent(): Any = R.layout.login_redeem_code_confirm_activity_layout

    override fun setListener() {
        mRedeemCodeConfirmBtn.setOnClickListener(this)
    }

    private var mRedeemCodeMessage = ""
    private var mRedeemCode = ""

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, mRedeemCodeConfirmHeaderLayout)

        // Missing extras become empty strings, so the text views are set to blank rather than
        // null.
        mRedeemCodeMessage = intent.getStringExtra(TYPE_MESSAGE) ?: ""
        mRedeemCode = intent.getStringExtra(TYPE_CODE) ?: ""
    }

    override fun initData() {
        mRedeemCodeConfirmCode.text = mRedeemCode
        mRedeemCodeRewardInfo.text = mRedeemCodeMessage
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mRedeemCodeConfirmBtn -> {
                finish()
            }
        }
    }

    // The override is empty and does not call super, so the system back key does nothing here.
    override fun onBackPressed() {
        //屏蔽系统返回按钮
    }
}
