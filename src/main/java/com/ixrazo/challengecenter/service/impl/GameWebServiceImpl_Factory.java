/*
 * Builds GameWebServiceImpl objects: get creates an empty instance with newInstance, then assigns
 * its repository from the provider, so every call returns a new, fully wired service.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.GameWebRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameWebServiceImpl_Factory implements Factory<GameWebServiceImpl> {
  private final Provider<GameWebRepository> repositoryProvider;

  public GameWebServiceImpl_Factory(Provider<GameWebRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GameWebServiceImpl get() {
    GameWebServiceImpl instance = newInstance();
    // The repository is fetched from the provider on each get call, so sharing depends on how that
    // provider is scoped.
    GameWebServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static GameWebServiceImpl_Factory create(Provider<GameWebRepository> repositoryProvider) {
    return new GameWebServiceImpl_Factory(repositoryProvider);
  }

  public static GameWebServiceImpl newInstance() {
    return new GameWebServiceImpl();
  }
}
