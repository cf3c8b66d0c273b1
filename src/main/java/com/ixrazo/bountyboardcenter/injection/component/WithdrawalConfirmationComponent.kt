package com.ixrazo.bountyboardcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.bountyboardcenter.injection.module.WithdrawalConfirmationModule
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(WithdrawalConfirmationModule::class))
interface WithdrawalConfirmationComponent {

    fun inject(activity: WithdrawalConfirmationActivity)

}
