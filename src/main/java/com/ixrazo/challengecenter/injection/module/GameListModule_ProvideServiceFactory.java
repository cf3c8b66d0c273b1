/*
 * Turns the GameListModule's provideService method into a Dagger Factory for GameListService: get
 * obtains a GameListServiceImpl from the stored provider, lets the module map it to the interface,
 * and returns that value.
 */
package com.ixrazo.challengecenter.injection.module;

import com.ixrazo.challengecenter.service.GameListService;
import com.ixrazo.challengecenter.service.impl.GameListServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameListModule_ProvideServiceFactory implements Factory<GameListService> {
  private final GameListModule module;

  private final Provider<GameListServiceImpl> serviceProvider;

  public GameListModule_ProvideServiceFactory(
      GameListModule module, Provider<GameListServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GameListService get() {
    return provideService(module, serviceProvider.get());
  }

  public static GameListModule_ProvideServiceFactory create(
      GameListModule module, Provider<GameListServiceImpl> serviceProvider) {
    return new GameListModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static GameListService provideService(GameListModule instance,
      GameListServiceImpl service) {
    // checkNotNull throws with this message if the module returns null, so a null service can
    // never leave this factory.
    return Preconditions.checkNotNull(
        instance.provideService(service), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
