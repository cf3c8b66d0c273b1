/*
 * Sets the repository field of an existing ReViewServiceImpl from repositoryProvider. The static
 * injectRepository is shared with ReViewServiceImpl_Factory, so both paths behave alike.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.ReViewRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReViewServiceImpl_MembersInjector implements MembersInjector<ReViewServiceImpl> {
  private final Provider<ReViewRepository> repositoryProvider;

  public ReViewServiceImpl_MembersInjector(Provider<ReViewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ReViewServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<ReViewServiceImpl> create(
      Provider<ReViewRepository> repositoryProvider) {
    return new ReViewServiceImpl_MembersInjector(repositoryProvider);
  }

  /**
   * Assigns the field directly, so repository must be visible in this package.
   */
  public static void injectRepository(ReViewServiceImpl instance, ReViewRepository repository) {
    instance.repository = repository;
  }
}
