package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.UserRankingBean

/**
 * One callback that delivers the leaderboard as a parsed UserRankingBean to the ranking screen.
 */
interface UserRankingView : BaseView {

    fun onLeaderBoardResult(result: UserRankingBean)
}
