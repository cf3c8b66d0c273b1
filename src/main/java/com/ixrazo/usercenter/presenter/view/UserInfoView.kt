/*
 * Callbacks for the user info flow: self info as a nullable Principal, the avatar token, the
 * uploaded avatar path and the profile update result. It overrides the BaseView loading and error
 * callbacks with empty bodies, so implementers may skip them and those calls then do nothing.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.zj.provider.service.login.users.Principal

interface UserInfoView : BaseView {

    /**
     * 获取用户信息
     */
    fun onUserSelfInfoResult(bean: Principal?)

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

    // 基础回调默认不做处理
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onError(text: String, code: Int) {}

    override fun onGameError(text: String, code: String) {}

    override fun onUgcDownUrlErr(text: String, code: Int) {}
}
