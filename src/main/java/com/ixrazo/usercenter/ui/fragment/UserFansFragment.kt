/*
 * Abstract base for the follow-list fragments that wires in the shared follow presenter through
 * Dagger and links the presenter back to this view. It gives every view callback an empty body, so
 * a subclass only overrides the results it shows.
 */
package com.ixrazo.usercenter.ui.fragment

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.usercenter.data.protocol.UserFansBean
import com.ixrazo.usercenter.data.protocol.UserFollowerBean
import com.ixrazo.usercenter.data.protocol.UserFollowingBean
import com.ixrazo.usercenter.injection.component.DaggerUserCenterFollowComponent
import com.ixrazo.usercenter.injection.module.UserCenterFollowModule
import com.ixrazo.usercenter.presenter.UserCenterFollowPresenter
import com.ixrazo.usercenter.presenter.view.UserCenterFollowView

abstract class UserFansFragment : BaseMvpFragment<UserCenterFollowPresenter>(), UserCenterFollowView {

    override fun injectComponent() {
        DaggerUserCenterFollowComponent.builder().activityComponent(activityComponent)
            .userCenterFollowModule(UserCenterFollowModule()).build().inject(this)
        // The presenter exists only after inject() runs, so its view reference can be set only
        // here; without it, the presenter's results would never reach this fragment.
        mPresenter.mView = this
    }

    /**
     * Empty defaults: results a subclass does not override are dropped.
     */
    override fun onFollower(userFollowerBean: UserFollowerBean, isRefresh: Boolean) {}

    override fun onFollowing(userFollowingBean: UserFollowingBean, isRefresh: Boolean) {}

    override fun onUserRelationshipFollowResult() {}

    override fun onUserFansListResult(result: List<UserFansBean>, isRefresh: Boolean) {}


}
