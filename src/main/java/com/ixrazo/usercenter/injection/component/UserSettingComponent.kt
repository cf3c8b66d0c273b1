package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.UserSettingModule
import com.ixrazo.usercenter.ui.activity.UserSettingActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [UserSettingModule::class])
interface UserSettingComponent {
    fun inject(activity: UserSettingActivity)
}
