/*
 * Produces TreasureBoxAwardServiceImpl objects for the dependency graph: get constructs a plain
 * instance, then injects its repository from the provider. The result is a new, ready service on
 * every call.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.TreasureBoxAwardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TreasureBoxAwardServiceImpl_Factory implements Factory<TreasureBoxAwardServiceImpl> {
  private final Provider<TreasureBoxAwardRepository> repositoryProvider;

  public TreasureBoxAwardServiceImpl_Factory(
      Provider<TreasureBoxAwardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TreasureBoxAwardServiceImpl get() {
    TreasureBoxAwardServiceImpl instance = newInstance();
    // The repository must be set before the instance is returned, because the service is created
    // with no constructor arguments.
    TreasureBoxAwardServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static TreasureBoxAwardServiceImpl_Factory create(
      Provider<TreasureBoxAwardRepository> repositoryProvider) {
    return new TreasureBoxAwardServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Returns an instance whose repository is still unset. Callers must inject it themselves.
   */
  public static TreasureBoxAwardServiceImpl newInstance() {
    return new TreasureBoxAwardServiceImpl();
  }
}
