/*
 * Dagger component that injects the base IM fragment, combining the activity component's bindings
 * with the IM module's service binding under the per-component scope.
 */
package com.ixrazo.messagecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.messagecenter.injection.module.IMModule
import com.ixrazo.messagecenter.ui.fragment.IMBaseFragment

import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(IMModule::class))
interface IMComponent {
    fun inject(fragment: IMBaseFragment)
}
