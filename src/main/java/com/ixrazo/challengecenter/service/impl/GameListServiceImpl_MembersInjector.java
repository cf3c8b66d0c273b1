/*
 * Fills the repository field of a GameListServiceImpl that already exists. injectMembers takes one
 * repository from the provider and passes it to the static injectRepository, which the factory
 * also calls directly.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.GameListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameListServiceImpl_MembersInjector implements MembersInjector<GameListServiceImpl> {
  private final Provider<GameListRepository> repositoryProvider;

  public GameListServiceImpl_MembersInjector(Provider<GameListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GameListServiceImpl> create(
      Provider<GameListRepository> repositoryProvider) {
    return new GameListServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GameListServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private. A second call replaces the earlier
   * repository.
   */
  public static void injectRepository(GameListServiceImpl instance,
      GameListRepository repository) {
    instance.repository = repository;
  }
}
