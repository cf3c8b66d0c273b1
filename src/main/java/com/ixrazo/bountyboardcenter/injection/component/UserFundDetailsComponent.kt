package com.ixrazo.bountyboardcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.bountyboardcenter.injection.module.UserFundDetailsModule
import com.ixrazo.bountyboardcenter.ui.activity.UserFundDetailsActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(UserFundDetailsModule::class))
interface UserFundDetailsComponent {

    fun inject(activity: UserFundDetailsActivity)

}
