/*
 * Builds ChallengeHistoryRankingServiceImpl objects: newInstance runs the no-argument constructor,
 * and get then sets the repository field through the members injector's static setter. The
 * repository is read from the held provider only when get runs, not when the factory is created.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.ChallengeHistoryRankingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeHistoryRankingServiceImpl_Factory implements Factory<ChallengeHistoryRankingServiceImpl> {
  private final Provider<ChallengeHistoryRankingRepository> repositoryProvider;

  public ChallengeHistoryRankingServiceImpl_Factory(
      Provider<ChallengeHistoryRankingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChallengeHistoryRankingServiceImpl get() {
    // Every call builds a separate service and asks the provider again, so each instance is
    // returned only once its repository is set.
    ChallengeHistoryRankingServiceImpl instance = newInstance();
    ChallengeHistoryRankingServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static ChallengeHistoryRankingServiceImpl_Factory create(
      Provider<ChallengeHistoryRankingRepository> repositoryProvider) {
    return new ChallengeHistoryRankingServiceImpl_Factory(repositoryProvider);
  }

  public static ChallengeHistoryRankingServiceImpl newInstance() {
    return new ChallengeHistoryRankingServiceImpl();
  }
}
