/*
 * Sets the repository field on an existing ColumnDetailsServiceImpl from repositoryProvider.
 * ColumnDetailsServiceImpl_Factory uses the static injectRepository, so both paths assign the
 * field the same way.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.ColumnDetailsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColumnDetailsServiceImpl_MembersInjector implements MembersInjector<ColumnDetailsServiceImpl> {
  private final Provider<ColumnDetailsRepository> repositoryProvider;

  public ColumnDetailsServiceImpl_MembersInjector(Provider<ColumnDetailsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ColumnDetailsServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<ColumnDetailsServiceImpl> create(
      Provider<ColumnDetailsRepository> repositoryProvider) {
    return new ColumnDetailsServiceImpl_MembersInjector(repositoryProvider);
  }

  /**
   * Assigns the field directly, so repository must be reachable within this package.
   */
  public static void injectRepository(ColumnDetailsServiceImpl instance,
      ColumnDetailsRepository repository) {
    instance.repository = repository;
  }
}
