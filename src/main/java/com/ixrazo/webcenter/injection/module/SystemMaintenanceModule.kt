/*
 * Binds SystemMaintenanceService to SystemMaintenanceServiceImpl, so anything asking for the
 * interface receives the injected implementation.
 */
package com.ixrazo.webcenter.injection.module

import com.ixrazo.webcenter.service.SystemMaintenanceService
import com.ixrazo.webcenter.service.impl.SystemMaintenanceServiceImpl
import dagger.Module
import dagger.Provides

@Module
class SystemMaintenanceModule {
    @Provides
    fun provideService(service: SystemMaintenanceServiceImpl):SystemMaintenanceService = service
}
