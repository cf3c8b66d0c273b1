/*
 * Dagger component with PerComponentScope that draws shared bindings from ActivityComponent and
 * its own from BrainAirModule. inject fills the @Inject fields of a BrainAirFragment.
 */
package com.ixrazo.challengecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.challengecenter.injection.module.BrainAirModule
import com.ixrazo.challengecenter.ui.fragment.BrainAirFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [BrainAirModule::class])
interface BrainAirComponent {

    fun inject(fragment: BrainAirFragment)

}
