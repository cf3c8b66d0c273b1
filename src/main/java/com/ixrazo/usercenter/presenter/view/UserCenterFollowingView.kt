/*
 * Delivers pages of followed users as a nullable UserFollowingBean with an isRefresh flag, or an
 * error flagging network failure.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.UserFollowingBean

interface UserCenterFollowingView : BaseView {

    /**
     * 我的关注列表获取 返回
     */
    fun onFollowing(userFollowingBean: UserFollowingBean?, isRefresh: Boolean)

    /**
     * 我的关注列表获取 异常
     */
    fun onFollowingError(isNetWorkErr: Boolean)
}
