/*
 * Provides DollarMallService by passing a DollarMallServiceImpl, drawn from the held provider, to
 * DollarMallModule.provideService. The static create and provideService methods serve callers that
 * need a Factory object and callers that only need the single value.
 */
package com.ixrazo.bountyboardcenter.injection.module;

import com.ixrazo.bountyboardcenter.service.DollarMallService;
import com.ixrazo.bountyboardcenter.service.impl.DollarMallServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DollarMallModule_ProvideServiceFactory implements Factory<DollarMallService> {
  private final DollarMallModule module;

  private final Provider<DollarMallServiceImpl> serviceProvider;

  public DollarMallModule_ProvideServiceFactory(DollarMallModule module,
      Provider<DollarMallServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DollarMallService get() {
    // Delegates to the static method so both paths share one null check.
    return provideService(module, serviceProvider.get());
  }

  public static DollarMallModule_ProvideServiceFactory create(DollarMallModule module,
      Provider<DollarMallServiceImpl> serviceProvider) {
    return new DollarMallModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static DollarMallService provideService(DollarMallModule instance,
      DollarMallServiceImpl service) {
    // A null from the module throws NullPointerException here rather than later at the point of
    // use.
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
