/*
 * Dagger component with PerComponentScope that draws shared bindings from ActivityComponent and
 * its own from GameModule. inject fills the @Inject fields of a GameFragment.
 */
package com.ixrazo.challengecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.challengecenter.injection.module.GameModule
import com.ixrazo.challengecenter.ui.fragment.GameFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [GameModule::class])
interface GameComponent {

    fun inject(fragment: GameFragment)

}
