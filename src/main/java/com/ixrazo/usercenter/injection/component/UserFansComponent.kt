package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserFansModule
import com.ixrazo.usercenter.ui.activity.UserFansActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserFansModule::class])
interface UserFansComponent {
    fun inject(activity: UserFansActivity)
}
