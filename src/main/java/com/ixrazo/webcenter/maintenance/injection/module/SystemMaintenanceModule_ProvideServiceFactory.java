/*
 * Adapts SystemMaintenanceModule.provideService to Dagger's Factory interface. get() pulls an
 * implementation from the stored provider and sends it through the static provideService, which
 * the component also calls directly with its own module and implementation.
 */
package com.ixrazo.webcenter.maintenance.injection.module;

import com.ixrazo.webcenter.maintenance.service.SystemMaintenanceService;
import com.ixrazo.webcenter.maintenance.service.impl.SystemMaintenanceServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemMaintenanceModule_ProvideServiceFactory implements Factory<SystemMaintenanceService> {
  private final SystemMaintenanceModule module;

  private final Provider<SystemMaintenanceServiceImpl> serviceProvider;

  public SystemMaintenanceModule_ProvideServiceFactory(SystemMaintenanceModule module,
      Provider<SystemMaintenanceServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SystemMaintenanceService get() {
    return provideService(module, serviceProvider.get());
  }

  public static SystemMaintenanceModule_ProvideServiceFactory create(SystemMaintenanceModule module,
      Provider<SystemMaintenanceServiceImpl> serviceProvider) {
    return new SystemMaintenanceModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static SystemMaintenanceService provideService(SystemMaintenanceModule instance,
      SystemMaintenanceServiceImpl service) {
    // The module's result must not be null. A null return fails here with a NullPointerException
    // carrying this message, so the fault shows up at the call that produced it.
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
