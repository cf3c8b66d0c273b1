/*
 * Abstract base for team member screens. It sets up Dagger injection of the presenter and links
 * the presenter back to this view. Its callbacks are empty defaults that subclasses override as
 * needed.
 */
package com.ixrazo.usercenter.ui.fragment

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.usercenter.data.protocol.UserAllMemberBean
import com.ixrazo.usercenter.data.protocol.UserRewardBean
import com.ixrazo.usercenter.injection.component.DaggerUserTeamMemberComponent
import com.ixrazo.usercenter.injection.module.UserTeamMemberModule
import com.ixrazo.usercenter.presenter.UserTeamMemberPresenter
import com.ixrazo.usercenter.presenter.view.UserTeamMemberView

abstract class UserTeamMemberFragment : BaseMvpFragment<UserTeamMemberPresenter>(), UserTeamMemberView {
    override fun injectComponent() {
        DaggerUserTeamMemberComponent.builder()
            .activityComponent(activityComponent)
            .userTeamMemberModule(UserTeamMemberModule())
            .build()
            .inject(this)

        // Must run after inject, which supplies mPresenter; the back reference lets the presenter
        // deliver results to these callbacks.
        mPresenter.mView = this
    }

    override fun onAllMember(list: List<UserAllMemberBean>) {

    }

    override fun onGetReward(bean: UserRewardBean) {
    
    }

    override fun onWakeup() {
    
    }

    override fun onWakeupAll() {
    
    }

    override fun onGetAllReward(bean: UserRewardBean) {
        
    }

}
