package com.ixrazo.bountyboardcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.bountyboardcenter.injection.module.ExchangeMoneyModule
import com.ixrazo.bountyboardcenter.ui.activity.ExchangeMoneyActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(ExchangeMoneyModule::class))
interface ExchangeMoneyComponent {

    fun inject(activity: ExchangeMoneyActivity)

}
