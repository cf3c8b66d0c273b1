/*
 * Creates GameExchangeServiceImpl objects in two steps, constructing with no arguments and then
 * assigning the repository field. The repository comes from a provider passed in through the
 * constructor or the static create method.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.GameExchangeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameExchangeServiceImpl_Factory implements Factory<GameExchangeServiceImpl> {
  private final Provider<GameExchangeRepository> repositoryProvider;

  public GameExchangeServiceImpl_Factory(Provider<GameExchangeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GameExchangeServiceImpl get() {
    GameExchangeServiceImpl instance = newInstance();
    // Uses the members injector's static setter rather than a constructor argument, because the
    // service receives its repository through a field.
    GameExchangeServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static GameExchangeServiceImpl_Factory create(
      Provider<GameExchangeRepository> repositoryProvider) {
    return new GameExchangeServiceImpl_Factory(repositoryProvider);
  }

  public static GameExchangeServiceImpl newInstance() {
    return new GameExchangeServiceImpl();
  }
}
