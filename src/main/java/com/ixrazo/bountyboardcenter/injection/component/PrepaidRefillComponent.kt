package com.ixrazo.bountyboardcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.bountyboardcenter.injection.module.PrepaidRefillModule
import com.ixrazo.bountyboardcenter.ui.fragment.PrepaidRefillFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(PrepaidRefillModule::class))
interface PrepaidRefillComponent {

    fun inject(fragment: PrepaidRefillFragment)

}
