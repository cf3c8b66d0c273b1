package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserCenterFollowingModule
import com.ixrazo.usercenter.ui.activity.UserCenterFollowingActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserCenterFollowingModule::class])
interface UserCenterFollowingComponent {
    fun inject(activity: UserCenterFollowingActivity)
}
