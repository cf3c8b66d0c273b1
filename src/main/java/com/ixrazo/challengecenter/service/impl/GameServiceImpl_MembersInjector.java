/*
 * Sets the repository field of a given GameServiceImpl. injectMembers pulls the value from the
 * provider, and the static injectRepository takes the value from its caller, for example the
 * matching factory.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.GameRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameServiceImpl_MembersInjector implements MembersInjector<GameServiceImpl> {
  private final Provider<GameRepository> repositoryProvider;

  public GameServiceImpl_MembersInjector(Provider<GameRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GameServiceImpl> create(
      Provider<GameRepository> repositoryProvider) {
    return new GameServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GameServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GameServiceImpl instance, GameRepository repository) {
    // Replaces any repository already set, with no null check on either argument.
    instance.repository = repository;
  }
}
