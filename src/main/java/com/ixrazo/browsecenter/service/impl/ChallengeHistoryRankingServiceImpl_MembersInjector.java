/*
 * Sets the repository field of an existing ChallengeHistoryRankingServiceImpl. injectMembers pulls
 * a repository from the held provider and passes it to the static injectRepository, which the
 * factory also calls directly after construction.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.ChallengeHistoryRankingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeHistoryRankingServiceImpl_MembersInjector implements MembersInjector<ChallengeHistoryRankingServiceImpl> {
  private final Provider<ChallengeHistoryRankingRepository> repositoryProvider;

  public ChallengeHistoryRankingServiceImpl_MembersInjector(
      Provider<ChallengeHistoryRankingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ChallengeHistoryRankingServiceImpl> create(
      Provider<ChallengeHistoryRankingRepository> repositoryProvider) {
    return new ChallengeHistoryRankingServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ChallengeHistoryRankingServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay reachable from this package; whatever value
   * is passed, null included, is stored without checks.
   */
  public static void injectRepository(ChallengeHistoryRankingServiceImpl instance,
      ChallengeHistoryRankingRepository repository) {
    instance.repository = repository;
  }
}
