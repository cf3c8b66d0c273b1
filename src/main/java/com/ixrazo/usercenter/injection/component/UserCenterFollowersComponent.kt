package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserCenterFollowersModule
import com.ixrazo.usercenter.ui.activity.UserCenterFollowersActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserCenterFollowersModule::class])
interface UserCenterFollowersComponent {
    fun inject(activity: UserCenterFollowersActivity)
}
