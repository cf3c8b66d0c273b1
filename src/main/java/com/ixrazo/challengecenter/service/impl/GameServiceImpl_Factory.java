/*
 * Supplies GameServiceImpl instances by constructing each one with no arguments and then writing a
 * repository taken from the provider into its field. Each get call returns a new service.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.GameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameServiceImpl_Factory implements Factory<GameServiceImpl> {
  private final Provider<GameRepository> repositoryProvider;

  public GameServiceImpl_Factory(Provider<GameRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GameServiceImpl get() {
    GameServiceImpl instance = newInstance();
    // Field injection happens only here, after newInstance, so a service made through newInstance
    // alone has no repository.
    GameServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static GameServiceImpl_Factory create(Provider<GameRepository> repositoryProvider) {
    return new GameServiceImpl_Factory(repositoryProvider);
  }

  public static GameServiceImpl newInstance() {
    return new GameServiceImpl();
  }
}
