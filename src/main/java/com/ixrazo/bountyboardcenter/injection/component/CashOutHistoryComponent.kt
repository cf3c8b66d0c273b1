package com.ixrazo.bountyboardcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.bountyboardcenter.injection.module.CashOutHistoryModule
import com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(CashOutHistoryModule::class))
interface CashOutHistoryComponent {

    fun inject(activity: CashOutHistoryActivity)

}
