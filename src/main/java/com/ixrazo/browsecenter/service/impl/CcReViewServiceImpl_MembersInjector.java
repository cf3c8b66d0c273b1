/*
 * Sets the repository field of a CcReViewServiceImpl that already exists, using a value from the
 * held provider. The static injectRepository is the single assignment that
 * CcReViewServiceImpl_Factory also calls.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.CcReViewRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CcReViewServiceImpl_MembersInjector
    implements MembersInjector<CcReViewServiceImpl> {
  private final Provider<CcReViewRepository> repositoryProvider;

  public CcReViewServiceImpl_MembersInjector(Provider<CcReViewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(CcReViewServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<CcReViewServiceImpl> create(
      Provider<CcReViewRepository> repositoryProvider) {
    return new CcReViewServiceImpl_MembersInjector(repositoryProvider);
  }

  public static void injectRepository(
      CcReViewServiceImpl instance, CcReViewRepository repository) {
    // Direct field write with no null check; calling it again replaces the earlier repository.
    instance.repository = repository;
  }
}
