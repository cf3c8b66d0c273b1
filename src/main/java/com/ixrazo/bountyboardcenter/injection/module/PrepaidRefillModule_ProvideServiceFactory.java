/*
 * Exposes PrepaidRefillModule's provideService as a Factory of PrepaidRefillService. The module
 * and the implementation provider are fixed at construction, and every get combines them anew.
 */
package com.ixrazo.bountyboardcenter.injection.module;

import com.ixrazo.bountyboardcenter.service.PrepaidRefillService;
import com.ixrazo.bountyboardcenter.service.impl.PrepaidRefillServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrepaidRefillModule_ProvideServiceFactory implements Factory<PrepaidRefillService> {
  private final PrepaidRefillModule module;

  private final Provider<PrepaidRefillServiceImpl> serviceProvider;

  public PrepaidRefillModule_ProvideServiceFactory(PrepaidRefillModule module,
      Provider<PrepaidRefillServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PrepaidRefillService get() {
    // The implementation comes from the provider on every call, so the scoping of that provider
    // decides whether instances repeat.
    return provideService(module, serviceProvider.get());
  }

  public static PrepaidRefillModule_ProvideServiceFactory create(PrepaidRefillModule module,
      Provider<PrepaidRefillServiceImpl> serviceProvider) {
    return new PrepaidRefillModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static PrepaidRefillService provideService(PrepaidRefillModule instance,
      PrepaidRefillServiceImpl service) {
    // If the module yields null, a NullPointerException with this message is thrown instead of
    // returning null.
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
