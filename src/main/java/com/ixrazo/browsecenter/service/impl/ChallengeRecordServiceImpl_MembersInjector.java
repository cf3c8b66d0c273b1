/*
 * Puts a ChallengeRecordRepository into an existing ChallengeRecordServiceImpl. injectMembers asks
 * the provider for one repository per call and forwards it to the static injectRepository, which
 * the factory also calls.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.ChallengeRecordRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeRecordServiceImpl_MembersInjector implements MembersInjector<ChallengeRecordServiceImpl> {
  private final Provider<ChallengeRecordRepository> repositoryProvider;

  public ChallengeRecordServiceImpl_MembersInjector(
      Provider<ChallengeRecordRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ChallengeRecordServiceImpl> create(
      Provider<ChallengeRecordRepository> repositoryProvider) {
    return new ChallengeRecordServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ChallengeRecordServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Plain field write with no checks; it needs the field to be reachable from this package.
   */
  public static void injectRepository(ChallengeRecordServiceImpl instance,
      ChallengeRecordRepository repository) {
    instance.repository = repository;
  }
}
