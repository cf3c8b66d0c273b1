/*
 * Callbacks for a followers page: an audience count, pages of followers as a nullable bean with an
 * isRefresh flag, or an error flagging network failure.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.UserFollowerBean

interface UserCenterFollowersView : BaseView {

    /**
     * 设置观众数量 （获赞数量）
     */
    fun setAudienceNum(num: Int)

    /**
     * 粉丝列表获取 返回
     */
    fun onFollower(userFollowerBean: UserFollowerBean?, isRefresh: Boolean)

    /**
     * 粉丝列表获取 异常
     */
    fun onFollowerError(isNetWorkErr: Boolean)


}
