package com.ixrazo.bountyboardcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.bountyboardcenter.injection.module.DollarMallModule
import com.ixrazo.bountyboardcenter.ui.fragment.DollarMallFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(DollarMallModule::class))
interface DollarMallComponent {

    fun inject(fragment: DollarMallFragment)

}
