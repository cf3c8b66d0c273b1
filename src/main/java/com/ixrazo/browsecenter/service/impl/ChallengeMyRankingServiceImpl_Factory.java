/*
 * Creates ChallengeMyRankingServiceImpl objects for the provider it wraps: get constructs a bare
 * instance with newInstance, then fills its repository with a value drawn from the provider at
 * that moment.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.ChallengeMyRankingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeMyRankingServiceImpl_Factory implements Factory<ChallengeMyRankingServiceImpl> {
  private final Provider<ChallengeMyRankingRepository> repositoryProvider;

  public ChallengeMyRankingServiceImpl_Factory(
      Provider<ChallengeMyRankingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChallengeMyRankingServiceImpl get() {
    ChallengeMyRankingServiceImpl instance = newInstance();
    ChallengeMyRankingServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  /**
   * Only wraps the provider; nothing is read from it here.
   */
  public static ChallengeMyRankingServiceImpl_Factory create(
      Provider<ChallengeMyRankingRepository> repositoryProvider) {
    return new ChallengeMyRankingServiceImpl_Factory(repositoryProvider);
  }

  /**
   * An instance obtained from this method alone has no repository until injectRepository is called
   * on it.
   */
  public static ChallengeMyRankingServiceImpl newInstance() {
    return new ChallengeMyRankingServiceImpl();
  }
}
