/*
 * Supplies ChallengeHistoryRankingRepository objects through one shared factory whose get builds a
 * new repository on each call.
 */
package com.ixrazo.browsecenter.data.repository;

import dagger.internal.Factory;

public final class ChallengeHistoryRankingRepository_Factory implements Factory<ChallengeHistoryRankingRepository> {
  private static final ChallengeHistoryRankingRepository_Factory INSTANCE = new ChallengeHistoryRankingRepository_Factory();

  @Override
  public ChallengeHistoryRankingRepository get() {
    return newInstance();
  }

  public static ChallengeHistoryRankingRepository_Factory create() {
    return INSTANCE;
  }

  /**
   * Uses the no-argument constructor, so no two calls return the same repository.
   */
  public static ChallengeHistoryRankingRepository newInstance() {
    return new ChallengeHistoryRankingRepository();
  }
}
