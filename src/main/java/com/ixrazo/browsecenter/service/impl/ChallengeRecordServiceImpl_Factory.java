/*
 * Supplies ChallengeRecordServiceImpl objects: get makes one through the no-argument constructor,
 * then sets its repository from the held provider before returning it.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.ChallengeRecordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeRecordServiceImpl_Factory implements Factory<ChallengeRecordServiceImpl> {
  private final Provider<ChallengeRecordRepository> repositoryProvider;

  public ChallengeRecordServiceImpl_Factory(Provider<ChallengeRecordRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChallengeRecordServiceImpl get() {
    ChallengeRecordServiceImpl instance = newInstance();
    // The repository is assigned after construction, so the service's constructor cannot rely on
    // it being present.
    ChallengeRecordServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  /**
   * Static shortcut, equivalent to calling the constructor with the same provider.
   */
  public static ChallengeRecordServiceImpl_Factory create(
      Provider<ChallengeRecordRepository> repositoryProvider) {
    return new ChallengeRecordServiceImpl_Factory(repositoryProvider);
  }

  public static ChallengeRecordServiceImpl newInstance() {
    return new ChallengeRecordServiceImpl();
  }
}
