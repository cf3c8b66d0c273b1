/*
 * Fills the repository of a ChallengeMyRankingServiceImpl after the object exists. The instance
 * method reads the provider once per call and delegates to the static injectRepository, which both
 * this class and the factory use as the single place that writes the field.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.ChallengeMyRankingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeMyRankingServiceImpl_MembersInjector implements MembersInjector<ChallengeMyRankingServiceImpl> {
  private final Provider<ChallengeMyRankingRepository> repositoryProvider;

  public ChallengeMyRankingServiceImpl_MembersInjector(
      Provider<ChallengeMyRankingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ChallengeMyRankingServiceImpl> create(
      Provider<ChallengeMyRankingRepository> repositoryProvider) {
    return new ChallengeMyRankingServiceImpl_MembersInjector(repositoryProvider);
  }

  /**
   * Calling this again on the same service replaces its repository with whatever the provider
   * returns next.
   */
  @Override
  public void injectMembers(ChallengeMyRankingServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ChallengeMyRankingServiceImpl instance,
      ChallengeMyRankingRepository repository) {
    instance.repository = repository;
  }
}
