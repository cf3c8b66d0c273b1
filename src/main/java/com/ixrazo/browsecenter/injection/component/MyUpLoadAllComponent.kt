/*
 * Dagger component, in PerComponentScope, built on ActivityComponent and MyUpLoadAllModule; inject
 * fills MyUpLoadAllFragment's injected fields and must run before the fragment reads them.
 */
package com.ixrazo.browsecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.browsecenter.injection.module.MyUpLoadAllModule
import com.ixrazo.browsecenter.ui.fragment.MyUpLoadAllFragment

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [MyUpLoadAllModule::class])
interface MyUpLoadAllComponent {

    fun inject(myUpLoadAllFragment: MyUpLoadAllFragment)

}
