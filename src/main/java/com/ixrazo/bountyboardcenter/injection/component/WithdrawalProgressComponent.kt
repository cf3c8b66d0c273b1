package com.ixrazo.bountyboardcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.bountyboardcenter.injection.module.WithdrawalProgressModule
import com.ixrazo.bountyboardcenter.ui.activity.CashWithdrawalProgressActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(WithdrawalProgressModule::class))
interface WithdrawalProgressComponent {

    fun inject(activity: CashWithdrawalProgressActivity)

}
