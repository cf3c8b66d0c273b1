/*
 * Wraps the module's provideService method as a Factory of UpLoadVideoInfoService. get() fetches
 * an implementation from the stored provider and passes it through the module. The static
 * provideService applies the module directly to an implementation the caller already has.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UpLoadVideoInfoService;
import com.ixrazo.usercenter.service.impl.UpLoadVideoInfoServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpLoadVideoInfoModule_ProvideServiceFactory implements Factory<UpLoadVideoInfoService> {
  private final UpLoadVideoInfoModule module;

  private final Provider<UpLoadVideoInfoServiceImpl> serviceProvider;

  public UpLoadVideoInfoModule_ProvideServiceFactory(UpLoadVideoInfoModule module,
      Provider<UpLoadVideoInfoServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UpLoadVideoInfoService get() {
    // Each call asks the provider again; nothing produced here is remembered between calls.
    return provideService(module, serviceProvider.get());
  }

  public static UpLoadVideoInfoModule_ProvideServiceFactory create(UpLoadVideoInfoModule module,
      Provider<UpLoadVideoInfoServiceImpl> serviceProvider) {
    return new UpLoadVideoInfoModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UpLoadVideoInfoService provideService(UpLoadVideoInfoModule instance,
      UpLoadVideoInfoServiceImpl serviceImpl) {
    // A null from the module is rejected with NullPointerException carrying this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideService(serviceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
