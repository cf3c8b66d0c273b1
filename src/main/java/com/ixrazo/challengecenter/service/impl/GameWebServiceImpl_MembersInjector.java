/*
 * Sets the repository of a GameWebServiceImpl that was built elsewhere. injectMembers draws one
 * repository from the provider and delegates to the static injectRepository, the same method the
 * factory uses after construction.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.GameWebRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameWebServiceImpl_MembersInjector implements MembersInjector<GameWebServiceImpl> {
  private final Provider<GameWebRepository> repositoryProvider;

  public GameWebServiceImpl_MembersInjector(Provider<GameWebRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GameWebServiceImpl> create(
      Provider<GameWebRepository> repositoryProvider) {
    return new GameWebServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GameWebServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so it must not be private. Calling this again overwrites the
   * previous repository.
   */
  public static void injectRepository(GameWebServiceImpl instance,
      GameWebRepository repository) {
    instance.repository = repository;
  }
}
