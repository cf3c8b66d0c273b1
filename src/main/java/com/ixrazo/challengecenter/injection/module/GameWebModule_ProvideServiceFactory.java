/*
 * Exposes GameWebModule.provideService as a Factory<GameWebService>: get() takes a
 * GameWebServiceImpl from the provider and passes it through the module. DaggerGameWebComponent
 * calls the static provideService directly with an impl it has built itself.
 */
package com.ixrazo.challengecenter.injection.module;

import com.ixrazo.challengecenter.service.GameWebService;
import com.ixrazo.challengecenter.service.impl.GameWebServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameWebModule_ProvideServiceFactory implements Factory<GameWebService> {
  private final GameWebModule module;

  private final Provider<GameWebServiceImpl> serviceProvider;

  public GameWebModule_ProvideServiceFactory(GameWebModule module,
      Provider<GameWebServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static GameWebModule_ProvideServiceFactory create(GameWebModule module,
      Provider<GameWebServiceImpl> serviceProvider) {
    return new GameWebModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static GameWebService provideService(GameWebModule instance,
      GameWebServiceImpl type) {
    // Null from the module throws NullPointerException with this message, so the service handed on
    // is never null.
    return Preconditions.checkNotNull(instance.provideService(type), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GameWebService get() {
    // The provider is consulted on every call, so reuse of impls depends on it alone.
    return provideService(module, serviceProvider.get());
  }
}
