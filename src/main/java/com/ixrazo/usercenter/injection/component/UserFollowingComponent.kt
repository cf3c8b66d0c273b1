package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserFollowingModule
import com.ixrazo.usercenter.ui.activity.UserFollowingActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserFollowingModule::class])
interface UserFollowingComponent {
    fun inject(activity: UserFollowingActivity)
}
