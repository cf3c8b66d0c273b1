package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView

/**
 * Callbacks for joining a team, where the pre-join step passes a dataCoin string.
 */
interface JoinClapteamView : BaseView {

    fun onTeamJoinResult()

    fun onTeamJoinPreResult(dataCoin: String)
}
