/*
 * Hands a CardDetailsService to the Dagger graph: each get call pulls a CardDetailsServiceImpl
 * from serviceProvider, passes it to CardDetailsModule.provideService, and returns that result
 * after a null check.
 */
package com.ixrazo.welfarecenter.injection.module;

import com.ixrazo.welfarecenter.service.CardDetailsService;
import com.ixrazo.welfarecenter.service.impl.CardDetailsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardDetailsModule_ProvideServiceFactory implements Factory<CardDetailsService> {
  private final CardDetailsModule module;

  /**
   * Only queried inside get, so building this factory builds no implementation.
   */
  private final Provider<CardDetailsServiceImpl> serviceProvider;

  public CardDetailsModule_ProvideServiceFactory(
      CardDetailsModule module, Provider<CardDetailsServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static CardDetailsModule_ProvideServiceFactory create(
      CardDetailsModule module, Provider<CardDetailsServiceImpl> serviceProvider) {
    return new CardDetailsModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static CardDetailsService provideService(
      CardDetailsModule instance, CardDetailsServiceImpl service) {
    // A null from the module method throws a NullPointerException carrying this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CardDetailsService get() {
    // Routed through the static method so the null check also covers this path.
    return provideService(module, serviceProvider.get());
  }
}
