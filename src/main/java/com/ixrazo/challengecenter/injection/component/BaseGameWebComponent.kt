/*
 * Dagger component that fills the injected members of BaseGameWebActivity from BaseGameWebModule.
 * It draws shared objects from ActivityComponent, which must be supplied when this component is
 * built.
 */
package com.ixrazo.challengecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.challengecenter.injection.module.BaseGameWebModule
import com.ixrazo.challengecenter.ui.activity.BaseGameWebActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [BaseGameWebModule::class])
interface BaseGameWebComponent{
    fun inject(activity: BaseGameWebActivity)
}
