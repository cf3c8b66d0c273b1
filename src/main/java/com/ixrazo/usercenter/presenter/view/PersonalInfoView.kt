/*
 * Callbacks that report the personal info flow: the avatar upload token, the uploaded avatar path,
 * the profile update result, and third-party verification success or failure.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.AccountThirdPartyVerifyBean

/**
 * onUserSettingResult receives utype and update_content with the result, so the implementer can
 * tell which field was set.
 */
interface PersonalInfoView : BaseView {
    /**
     * 请求头像token返回
     */
    fun onHeadPicTokenResult(token: String)

    /**
     * 头像上传返回
     */
    fun onloadHeadPicResult(path: String)

    /**
     * 设置个人资料请求
     */
    fun onUserSettingResult(result: String, utype: Int, update_content: String)

    /**
     * 第三方平台登录返回
     */
    fun onAccountThirdPartyVerify(bean: AccountThirdPartyVerifyBean, type: String)

    /**
     * 第三方平台登录异常
     */
    fun onAccountThirdPartyVerifyError(type: String)


}
