/*
 * Dagger component with PerComponentScope that draws shared bindings from ActivityComponent and
 * its own from AquariumModule. inject fills the @Inject fields of an AquariumFragment.
 */
package com.ixrazo.challengecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.challengecenter.injection.module.AquariumModule
import com.ixrazo.challengecenter.ui.fragment.AquariumFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [AquariumModule::class])
interface AquariumComponent {

    fun inject(fragment: AquariumFragment)

}
