/*
 * Dagger component that injects BootLogonActivity from BootLogonModule and from the bindings that
 * ActivityComponent exposes. Scoped bindings are shared for the life of one component instance.
 */
package com.ixrazo.logincenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.logincenter.injection.module.BootLogonModule
import com.ixrazo.logincenter.ui.activity.BootLogonActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [BootLogonModule::class])
interface BootLogonComponent {
    fun inject(activity: BootLogonActivity)
}
