/*
 * Supplies a CardListService: get pulls a CardListServiceImpl from serviceProvider, hands it to
 * CardListModule.provideService and returns the result once a null check passes.
 */
package com.ixrazo.welfarecenter.injection.module;

import com.ixrazo.welfarecenter.service.CardListService;
import com.ixrazo.welfarecenter.service.impl.CardListServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardListModule_ProvideServiceFactory implements Factory<CardListService> {
  private final CardListModule module;

  /**
   * Not touched until get, and queried again on every get call.
   */
  private final Provider<CardListServiceImpl> serviceProvider;

  public CardListModule_ProvideServiceFactory(
      CardListModule module, Provider<CardListServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static CardListModule_ProvideServiceFactory create(
      CardListModule module, Provider<CardListServiceImpl> serviceProvider) {
    return new CardListModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static CardListService provideService(
      CardListModule instance, CardListServiceImpl service) {
    // If the module method yields null, this throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CardListService get() {
    // Delegates to the static method, so both entry points share one null check.
    return provideService(module, serviceProvider.get());
  }
}
