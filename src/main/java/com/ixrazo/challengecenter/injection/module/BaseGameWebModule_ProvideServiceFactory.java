/*
 * Wraps the module's provideService binding as a Dagger Factory for GameWebService. Each get asks
 * the stored provider for a GameWebServiceImpl, passes it to the module and returns the result,
 * which Preconditions.checkNotNull rejects if it is null.
 */
package com.ixrazo.challengecenter.injection.module;

import com.ixrazo.challengecenter.service.GameWebService;
import com.ixrazo.challengecenter.service.impl.GameWebServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseGameWebModule_ProvideServiceFactory implements Factory<GameWebService> {
  private final BaseGameWebModule module;

  private final Provider<GameWebServiceImpl> serviceProvider;

  public BaseGameWebModule_ProvideServiceFactory(
      BaseGameWebModule module, Provider<GameWebServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GameWebService get() {
    // Every call queries serviceProvider again, so whether callers share one implementation
    // depends on that provider's scope, not on this factory.
    return provideService(module, serviceProvider.get());
  }

  public static BaseGameWebModule_ProvideServiceFactory create(
      BaseGameWebModule module, Provider<GameWebServiceImpl> serviceProvider) {
    return new BaseGameWebModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static GameWebService provideService(BaseGameWebModule instance, GameWebServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
