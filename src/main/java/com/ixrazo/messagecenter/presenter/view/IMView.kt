/*
 * Callbacks an instant-messaging screen implements to receive friend lists, friend-request lists,
 * search results, and the results of delete, agree and add-friend requests. Failures arrive as
 * null results or through the error callbacks.
 */
package com.ixrazo.messagecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.messagecenter.data.protocol.FriendsBean

interface IMView : BaseView {

    fun onUpdateNewFriendData(result: FriendsBean?)

    fun onUpdateNewFriendErrorData(isNetWorkErr: Boolean)

    fun onUpdateFriendsData(result: FriendsBean?)

    fun onUpdateFriendsErrorData(isNetWorkErr: Boolean)

    fun onRequestDeleteResult(result: Boolean?, userid_target: Int)

    fun onRequestAgreeResult(result: Boolean?)

    fun onSearchUpdate(result: FriendsBean?)

    fun onSearchOneUpdate(result: FriendsBean?)

    fun onRequestAddFriendResult(result: String?)


}
