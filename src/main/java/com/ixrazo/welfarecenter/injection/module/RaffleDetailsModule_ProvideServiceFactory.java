/*
 * Supplies a RaffleDetailsService: each get takes a RaffleDetailsServiceImpl from serviceProvider,
 * hands it to RaffleDetailsModule.provideService and returns the module's result only if it is
 * non-null.
 */
package com.ixrazo.welfarecenter.injection.module;

import com.ixrazo.welfarecenter.service.RaffleDetailsService;
import com.ixrazo.welfarecenter.service.impl.RaffleDetailsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RaffleDetailsModule_ProvideServiceFactory
    implements Factory<RaffleDetailsService> {
  private final RaffleDetailsModule module;

  /**
   * Queried only within get, so creating the factory never creates the implementation.
   */
  private final Provider<RaffleDetailsServiceImpl> serviceProvider;

  public RaffleDetailsModule_ProvideServiceFactory(
      RaffleDetailsModule module, Provider<RaffleDetailsServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static RaffleDetailsModule_ProvideServiceFactory create(
      RaffleDetailsModule module, Provider<RaffleDetailsServiceImpl> serviceProvider) {
    return new RaffleDetailsModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static RaffleDetailsService provideService(
      RaffleDetailsModule instance, RaffleDetailsServiceImpl service) {
    // When the module method returns null, this throws a NullPointerException with the message
    // below instead of returning it.
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RaffleDetailsService get() {
    // Shares the static method's null check with direct callers.
    return provideService(module, serviceProvider.get());
  }
}
