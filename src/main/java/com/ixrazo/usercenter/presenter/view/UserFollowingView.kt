/*
 * Delivers pages of UserFollowBean with an isRefresh flag, an error flagging network failure, or a
 * follow status for a list position.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.UserFollowBean

interface UserFollowingView : BaseView {
  fun onUserFollowListResult(result: List<UserFollowBean>, isRefresh: Boolean)
  fun onUserFollowListErrorResult(isNetWorkErr: Boolean)
  fun onUserRelationshipFollowResult(status: Int, position: Int)
}
