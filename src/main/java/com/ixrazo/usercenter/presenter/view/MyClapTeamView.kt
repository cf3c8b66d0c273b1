/*
 * View callbacks that deliver a MyClapTeamBean with the user's clap team info and a
 * MyClapTeamRewardBean with the obtain-all reward result.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.MyClapTeamBean
import com.ixrazo.usercenter.data.protocol.MyClapTeamRewardBean

interface MyClapTeamView : BaseView {
  fun onUserClapteamInfoResult(result: MyClapTeamBean)
  fun onRewardObtainAllResult(bean: MyClapTeamRewardBean)
}
