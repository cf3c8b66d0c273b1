/*
 * Yields a RaffleListService per get call by asking serviceProvider for a RaffleListServiceImpl,
 * passing it to RaffleListModule.provideService and returning that value after a null check.
 */
package com.ixrazo.welfarecenter.injection.module;

import com.ixrazo.welfarecenter.service.RaffleListService;
import com.ixrazo.welfarecenter.service.impl.RaffleListServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RaffleListModule_ProvideServiceFactory implements Factory<RaffleListService> {
  private final RaffleListModule module;

  /**
   * Held unqueried until get; each get queries it again.
   */
  private final Provider<RaffleListServiceImpl> serviceProvider;

  public RaffleListModule_ProvideServiceFactory(
      RaffleListModule module, Provider<RaffleListServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static RaffleListModule_ProvideServiceFactory create(
      RaffleListModule module, Provider<RaffleListServiceImpl> serviceProvider) {
    return new RaffleListModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static RaffleListService provideService(
      RaffleListModule instance, RaffleListServiceImpl service) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RaffleListService get() {
    // Goes through the static method so get and direct callers share the null check.
    return provideService(module, serviceProvider.get());
  }
}
