/*
 * Builds GameListServiceImpl objects: get makes a bare instance through newInstance, then sets its
 * repository from the provider, so each call returns a new service that is already wired.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.GameListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameListServiceImpl_Factory implements Factory<GameListServiceImpl> {
  private final Provider<GameListRepository> repositoryProvider;

  public GameListServiceImpl_Factory(Provider<GameListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GameListServiceImpl get() {
    GameListServiceImpl instance = newInstance();
    // A repository is requested from the provider on every get, so whether services share one
    // depends on that provider.
    GameListServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static GameListServiceImpl_Factory create(
      Provider<GameListRepository> repositoryProvider) {
    return new GameListServiceImpl_Factory(repositoryProvider);
  }

  public static GameListServiceImpl newInstance() {
    return new GameListServiceImpl();
  }
}
