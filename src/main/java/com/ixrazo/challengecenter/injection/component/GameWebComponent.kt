/*
 * Dagger component with PerComponentScope that draws shared bindings from ActivityComponent and
 * its own from GameWebModule. inject fills the @Inject fields of a GameWebActivity.
 */
package com.ixrazo.challengecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.challengecenter.injection.module.GameWebModule
import com.ixrazo.challengecenter.ui.activity.GameWebActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [GameWebModule::class])
interface GameWebComponent {

    fun inject(activity: GameWebActivity)

}
