package com.ixrazo.bountyboardcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.bountyboardcenter.injection.module.PayPalModule
import com.ixrazo.bountyboardcenter.ui.fragment.PayPalFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(PayPalModule::class))
interface PayPalComponent {

    fun inject(fragment: PayPalFragment)

}
