/*
 * Dagger component, in PerComponentScope, built on ActivityComponent and DailyClipsModule; inject
 * fills DailyClipsFragment's injected fields and must run before the fragment reads them.
 */
package com.ixrazo.browsecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.browsecenter.injection.module.DailyClipsModule
import com.ixrazo.browsecenter.ui.fragment.DailyClipsFragment

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [DailyClipsModule::class])
interface DailyClipsComponent {

    fun inject(dailyClipsFragment: DailyClipsFragment)

}
