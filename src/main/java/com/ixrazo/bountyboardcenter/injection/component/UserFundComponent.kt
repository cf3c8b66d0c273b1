package com.ixrazo.bountyboardcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.bountyboardcenter.injection.module.UserFundModule
import com.ixrazo.bountyboardcenter.ui.activity.UserFundActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(UserFundModule::class))
interface UserFundComponent {

    fun inject(activity: UserFundActivity)

}
