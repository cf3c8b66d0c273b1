/*
 * Exposes AquariumModule.provideService as a Factory<AquariumService>: get() takes an
 * AquariumServiceImpl from the provider and passes it to the module. The static provideService
 * lets callers that already hold an impl skip the provider entirely.
 */
package com.ixrazo.challengecenter.injection.module;

import com.ixrazo.challengecenter.service.AquariumService;
import com.ixrazo.challengecenter.service.impl.AquariumServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AquariumModule_ProvideServiceFactory implements Factory<AquariumService> {
  private final AquariumModule module;

  private final Provider<AquariumServiceImpl> serviceProvider;

  public AquariumModule_ProvideServiceFactory(AquariumModule module,
      Provider<AquariumServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static AquariumModule_ProvideServiceFactory create(AquariumModule module,
      Provider<AquariumServiceImpl> serviceProvider) {
    return new AquariumModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static AquariumService provideService(AquariumModule instance,
      AquariumServiceImpl type) {
    // A null from the module method throws NullPointerException with this message, so this binding
    // never yields null.
    return Preconditions.checkNotNull(instance.provideService(type), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AquariumService get() {
    // serviceProvider.get() runs on every call, so instance reuse depends only on that provider.
    return provideService(module, serviceProvider.get());
  }
}
