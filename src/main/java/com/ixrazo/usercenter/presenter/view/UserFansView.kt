/*
 * Callbacks for a fans list: pages of UserFansBean with an isRefresh flag, an error flagging
 * network failure, a follow-status result, and the following and follower beans.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.UserFansBean
import com.ixrazo.usercenter.data.protocol.UserFollowerBean
import com.ixrazo.usercenter.data.protocol.UserFollowingBean

interface UserFansView : BaseView {
  fun onUserFansListResult(result: List<UserFansBean>, isRefresh: Boolean)
  fun onUserFansListErrorResult(isNetWorkErr: Boolean)
  /**
   * Carries the new follow status together with the list position it applies to.
   */
  fun onUserRelationshipFollowResult(status: Int, position: Int)
  fun onFollowing(userFollowingBean: UserFollowingBean)
  fun onFollower(userFollowerBean: UserFollowerBean)
}
