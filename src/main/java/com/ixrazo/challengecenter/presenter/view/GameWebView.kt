/*
 * Callbacks a game web page screen receives for user settings, profile, withdrawals, friend
 * requests, sharing and game assets; four of the seven also pass back a cid string.
 */
package com.ixrazo.challengecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.challengecenter.data.protocol.GameAssetsBean

interface GameWebView : BaseView{
    fun onUserSettingResult(email: String)
    fun onUserSelfInfo(user: Principal, cid: String)
    fun onCashWithdrawalResult(type: String, cents: Int, cid: String)
    fun onRequestAddFriend(cid: String)
    fun onRequestAddFriendError(err: String, cid: String)
    fun onUserGameShareCallbackResult()
    fun onGameAssetsResult(bean: GameAssetsBean)
}
