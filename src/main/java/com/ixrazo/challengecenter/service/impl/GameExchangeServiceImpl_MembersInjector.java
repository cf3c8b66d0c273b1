/*
 * Assigns a GameExchangeRepository to the repository field of a GameExchangeServiceImpl.
 * injectMembers asks the held provider for the value, while the static injectRepository lets
 * callers such as the matching factory pass one they already obtained.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.GameExchangeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameExchangeServiceImpl_MembersInjector implements MembersInjector<GameExchangeServiceImpl> {
  private final Provider<GameExchangeRepository> repositoryProvider;

  public GameExchangeServiceImpl_MembersInjector(
      Provider<GameExchangeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GameExchangeServiceImpl> create(
      Provider<GameExchangeRepository> repositoryProvider) {
    return new GameExchangeServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GameExchangeServiceImpl instance) {
    // A fresh provider lookup happens on every call, so injecting the same instance twice can swap
    // in a different repository.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GameExchangeServiceImpl instance,
      GameExchangeRepository repository) {
    instance.repository = repository;
  }
}
