/*
 * Dagger component, in PerComponentScope, combining ActivityComponent with MyClapsModule; calling
 * inject fills MyClapsActivity's injected fields, which must happen before they are read.
 */
package com.ixrazo.browsecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.browsecenter.injection.module.MyClapsModule
import com.ixrazo.browsecenter.ui.activity.MyClapsActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [MyClapsModule::class])
interface MyClapsComponent {
    fun inject(activity: MyClapsActivity)
}
