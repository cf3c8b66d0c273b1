/*
 * Dagger component that injects SystemMaintenanceActivity, taking shared objects from
 * ActivityComponent and the service binding from SystemMaintenanceModule, with scoped instances
 * tied to PerComponentScope.
 */
package com.ixrazo.webcenter.maintenance.injection.component

import com.ixrazo.baselibrary.injection.PerComponentScope
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.webcenter.maintenance.SystemMaintenanceActivity
import com.ixrazo.webcenter.maintenance.injection.module.SystemMaintenanceModule
import dagger.Component

@PerComponentScope
@Component(dependencies = [(ActivityComponent::class)], modules = [(SystemMaintenanceModule::class)])
interface SystemMaintenanceComponent {

    fun inject(activity: SystemMaintenanceActivity)

}
