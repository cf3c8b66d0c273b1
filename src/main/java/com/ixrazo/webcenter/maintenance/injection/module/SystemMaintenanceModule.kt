/*
 * Binds the SystemMaintenanceService interface to SystemMaintenanceServiceImpl, so injected
 * presenters receive the implementation Dagger builds through its injectable constructor.
 */
package com.ixrazo.webcenter.maintenance.injection.module

import com.ixrazo.webcenter.maintenance.service.SystemMaintenanceService
import com.ixrazo.webcenter.maintenance.service.impl.SystemMaintenanceServiceImpl
import dagger.Module
import dagger.Provides

@Module
class SystemMaintenanceModule {
    @Provides
    fun provideService(service: SystemMaintenanceServiceImpl): SystemMaintenanceService = service
}
