/*
 * Dagger component for GameListFragment. inject fills the fragment's @Inject members from
 * GameListModule and from what ActivityComponent exposes, with PerComponentScope bindings shared
 * within one component instance.
 */
package com.ixrazo.challengecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.challengecenter.injection.module.GameListModule
import com.ixrazo.challengecenter.ui.fragment.GameListFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [GameListModule::class])
interface GameListComponent {
    fun inject(fragment: GameListFragment)
}
