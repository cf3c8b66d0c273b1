/*
 * Builds TreasureBoxAwardFragment's dependencies. Calling inject with the fragment sets its
 * @Inject members from TreasureBoxAwardModule and the ActivityComponent dependency, and
 * PerComponentScope objects are shared within this component.
 */
package com.ixrazo.challengecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.challengecenter.injection.module.TreasureBoxAwardModule
import com.ixrazo.challengecenter.ui.fragment.TreasureBoxAwardFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [TreasureBoxAwardModule::class])
interface TreasureBoxAwardComponent{
    fun inject(fragment: TreasureBoxAwardFragment)
}
