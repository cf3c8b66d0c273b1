/*
 * Sets the repository field of a PerfectInfoServiceImpl built elsewhere, reading one value from
 * the stored provider per injectMembers() call. The static injectRepository is shared with the
 * factory's get(), so both paths write the field the same way.
 */
package com.ixrazo.logincenter.service.impl;

import com.ixrazo.logincenter.data.repository.PerfectInfoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerfectInfoServiceImpl_MembersInjector implements MembersInjector<PerfectInfoServiceImpl> {
  private final Provider<PerfectInfoRepository> repositoryProvider;

  public PerfectInfoServiceImpl_MembersInjector(Provider<PerfectInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PerfectInfoServiceImpl> create(
      Provider<PerfectInfoRepository> repositoryProvider) {
    return new PerfectInfoServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(PerfectInfoServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check; a second call overwrites the earlier repository.
   */
  public static void injectRepository(PerfectInfoServiceImpl instance,
      PerfectInfoRepository repository) {
    instance.repository = repository;
  }
}
