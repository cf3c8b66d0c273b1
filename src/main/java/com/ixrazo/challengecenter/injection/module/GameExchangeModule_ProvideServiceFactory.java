/*
 * Exposes GameExchangeModule.provideService as a Factory<GameExchangeService>: get() fetches a
 * GameExchangeServiceImpl from the provider and lets the module return the service. Callers
 * holding an impl can use the static provideService directly.
 */
package com.ixrazo.challengecenter.injection.module;

import com.ixrazo.challengecenter.service.GameExchangeService;
import com.ixrazo.challengecenter.service.impl.GameExchangeServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameExchangeModule_ProvideServiceFactory implements Factory<GameExchangeService> {
  private final GameExchangeModule module;

  private final Provider<GameExchangeServiceImpl> serviceProvider;

  public GameExchangeModule_ProvideServiceFactory(GameExchangeModule module,
      Provider<GameExchangeServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static GameExchangeModule_ProvideServiceFactory create(GameExchangeModule module,
      Provider<GameExchangeServiceImpl> serviceProvider) {
    return new GameExchangeModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static GameExchangeService provideService(GameExchangeModule instance,
      GameExchangeServiceImpl type) {
    // A null from the module is never passed on; checkNotNull throws NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideService(type), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GameExchangeService get() {
    // Each call goes back to serviceProvider, so a new impl is used unless that provider reuses
    // one.
    return provideService(module, serviceProvider.get());
  }
}
