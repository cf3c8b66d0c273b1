/*
 * Dagger component, scoped with PerComponentScope, that combines ReViewModule with
 * ActivityComponent's bindings. It fills the @Inject fields of ReViewFragment once inject is
 * called.
 */
package com.ixrazo.browsecenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.browsecenter.injection.module.ReViewModule
import com.ixrazo.browsecenter.ui.fragment.ReViewFragment
import dagger.Component

@PerComponentScope
@Component(modules = arrayOf(ReViewModule::class), dependencies = arrayOf(ActivityComponent::class))
interface ReViewComponent {
    fun inject(fragment: ReViewFragment)
}
