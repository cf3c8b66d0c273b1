/*
 * Completes an existing TreasureBoxAwardServiceImpl by setting its repository. injectMembers
 * obtains one from the provider and hands it to the static injectRepository, which the factory
 * also calls right after creating an instance.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.TreasureBoxAwardRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreasureBoxAwardServiceImpl_MembersInjector implements MembersInjector<TreasureBoxAwardServiceImpl> {
  private final Provider<TreasureBoxAwardRepository> repositoryProvider;

  public TreasureBoxAwardServiceImpl_MembersInjector(
      Provider<TreasureBoxAwardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TreasureBoxAwardServiceImpl> create(
      Provider<TreasureBoxAwardRepository> repositoryProvider) {
    return new TreasureBoxAwardServiceImpl_MembersInjector(repositoryProvider);
  }

  /**
   * Each call asks the provider again, so repeated injection may install a different repository
   * object.
   */
  @Override
  public void injectMembers(TreasureBoxAwardServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private. An earlier value is simply
   * replaced.
   */
  public static void injectRepository(TreasureBoxAwardServiceImpl instance,
      TreasureBoxAwardRepository repository) {
    instance.repository = repository;
  }
}
