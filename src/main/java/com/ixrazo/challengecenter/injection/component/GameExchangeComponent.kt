/*
 * Dagger component with PerComponentScope that draws shared bindings from ActivityComponent and
 * its own from GameExchangeModule. inject fills the @Inject fields of a GameExchangeActivity.
 */
package com.ixrazo.challengecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.challengecenter.injection.module.GameExchangeModule
import com.ixrazo.challengecenter.ui.activity.GameExchangeActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [GameExchangeModule::class])
interface GameExchangeComponent {

    fun inject(activity: GameExchangeActivity)

}
