package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.PersonalInfoModule
import com.ixrazo.usercenter.ui.activity.PersonalInfoActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [PersonalInfoModule::class])
interface PersonalInfoComponent {
    fun inject(activity: PersonalInfoActivity)
}
