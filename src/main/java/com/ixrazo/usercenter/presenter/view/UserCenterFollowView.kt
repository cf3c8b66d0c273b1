package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.UserFansBean
import com.ixrazo.usercenter.data.protocol.UserFollowerBean
import com.ixrazo.usercenter.data.protocol.UserFollowingBean

/**
 * Callbacks that deliver following, follower and fans results to the follow screen, plus a signal
 * with no data after a follow action. The list callbacks pass isRefresh along with the data.
 */
interface UserCenterFollowView : BaseView {

    fun onFollowing(userFollowingBean: UserFollowingBean, isRefresh: Boolean)

    fun onFollower(userFollowerBean: UserFollowerBean, isRefresh: Boolean)

    fun onUserRelationshipFollowResult()

    fun onUserFansListResult(result: List<UserFansBean>, isRefresh: Boolean)

}
