package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.UserAllMemberBean
import com.ixrazo.usercenter.data.protocol.UserRewardBean

/**
 * Receives the results of UserTeamMemberPresenter: the parsed member list, reward beans, and
 * signals without arguments for the two wakeup requests.
 */
interface UserTeamMemberView : BaseView {


    fun onAllMember(list: List<UserAllMemberBean>)

    fun onGetAllReward(bean: UserRewardBean)

    fun onGetReward(bean: UserRewardBean)

    fun onWakeup()

    fun onWakeupAll()
}
