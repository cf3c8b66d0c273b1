/*
 * Exposes BrainAirModule.provideService as a Factory<BrainAirService>; get() obtains a
 * BrainAirServiceImpl from the provider and lets the module turn it into the service. The static
 * provideService serves callers that build the impl themselves.
 */
package com.ixrazo.challengecenter.injection.module;

import com.ixrazo.challengecenter.service.BrainAirService;
import com.ixrazo.challengecenter.service.impl.BrainAirServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrainAirModule_ProvideServiceFactory implements Factory<BrainAirService> {
  private final BrainAirModule module;

  private final Provider<BrainAirServiceImpl> serviceProvider;

  public BrainAirModule_ProvideServiceFactory(BrainAirModule module,
      Provider<BrainAirServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static BrainAirModule_ProvideServiceFactory create(BrainAirModule module,
      Provider<BrainAirServiceImpl> serviceProvider) {
    return new BrainAirModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static BrainAirService provideService(BrainAirModule instance,
      BrainAirServiceImpl type) {
    // The module's result is checked, and a null return throws NullPointerException with this
    // message instead of being handed on.
    return Preconditions.checkNotNull(instance.provideService(type), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BrainAirService get() {
    // Asks the provider for an impl each time; nothing is stored between calls.
    return provideService(module, serviceProvider.get());
  }
}
