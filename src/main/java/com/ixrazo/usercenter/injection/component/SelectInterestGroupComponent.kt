package com.ixrazo.usercenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.usercenter.injection.module.SelectInterestGroupModule
import com.ixrazo.usercenter.ui.activity.SelectInterestGroupActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [SelectInterestGroupModule::class])
interface SelectInterestGroupComponent {
    fun inject(activity: SelectInterestGroupActivity)
}
