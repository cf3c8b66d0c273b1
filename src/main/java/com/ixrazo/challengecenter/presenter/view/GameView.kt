/*
 * Callbacks for the game screen. They cover user info and login, assets, game lookup, behavior
 * tracking, leaving a game, novice checks and the user's own profile.
 */
package com.ixrazo.challengecenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.challengecenter.data.protocol.GameAssetsBean
import com.ixrazo.challengecenter.data.protocol.GameBehaviorBean
import com.ixrazo.challengecenter.data.protocol.GameUserInfoBean
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean

interface GameView : BaseView {

    fun onGameUserInfoResult(bean: GameUserInfoBean)

    fun onGameUserLoginResult(bean: GameUserLoginBean)

    fun onGameAssetsResult(bean: GameAssetsBean, isRefresh: Boolean)

    /**
     * Unlike the other views, this lookup delivers a LuckTimeListBean rather than a GameByKeyBean.
     */
    fun onGameByKeyResult(bean: LuckTimeListBean)

    fun onGameBehaviorIdResult(bean: GameBehaviorBean)

    fun onGameBehaviorLeaveGameResult()

    /**
     * Delivers a list of strings rather than a bean.
     */
    fun onUserNoviceCheckResult(list: List<String>)

    fun onUserSelfInfo(user: Principal)
}
