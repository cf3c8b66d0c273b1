/*
 * Dagger component that builds on ActivityComponent, adds SystemMaintenanceModule's bindings and
 * fills the injected fields of SystemMaintenanceActivity under PerComponentScope.
 */
package com.ixrazo.webcenter.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.webcenter.injection.module.SystemMaintenanceModule
import com.ixrazo.webcenter.ui.activity.SystemMaintenanceActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class),modules = arrayOf(SystemMaintenanceModule::class))
interface SystemMaintenanceComponent {
    fun inject(activity: SystemMaintenanceActivity)
}
