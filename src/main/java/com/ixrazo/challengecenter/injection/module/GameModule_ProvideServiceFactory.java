/*
 * Exposes GameModule.provideService as a Factory<GameService>; get() pulls a GameServiceImpl from
 * the provider and hands it to the module. The static provideService is the same step for callers
 * that already have an impl.
 */
package com.ixrazo.challengecenter.injection.module;

import com.ixrazo.challengecenter.service.GameService;
import com.ixrazo.challengecenter.service.impl.GameServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameModule_ProvideServiceFactory implements Factory<GameService> {
  private final GameModule module;

  private final Provider<GameServiceImpl> serviceProvider;

  public GameModule_ProvideServiceFactory(GameModule module,
      Provider<GameServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static GameModule_ProvideServiceFactory create(GameModule module,
      Provider<GameServiceImpl> serviceProvider) {
    return new GameModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static GameService provideService(GameModule instance, GameServiceImpl type) {
    // Rejects a null result from the module by throwing NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideService(type), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GameService get() {
    // No caching happens here; each get() asks the provider for a fresh impl.
    return provideService(module, serviceProvider.get());
  }
}
