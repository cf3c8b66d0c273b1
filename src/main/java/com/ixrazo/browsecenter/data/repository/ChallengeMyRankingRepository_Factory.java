/*
 * Supplies ChallengeMyRankingRepository objects through one shared factory that builds a new
 * repository each time get is called.
 */
package com.ixrazo.browsecenter.data.repository;

import dagger.internal.Factory;

public final class ChallengeMyRankingRepository_Factory implements Factory<ChallengeMyRankingRepository> {
  /**
   * The factory keeps no state, so create can hand out this single object every time.
   */
  private static final ChallengeMyRankingRepository_Factory INSTANCE = new ChallengeMyRankingRepository_Factory();

  @Override
  public ChallengeMyRankingRepository get() {
    return newInstance();
  }

  public static ChallengeMyRankingRepository_Factory create() {
    return INSTANCE;
  }

  public static ChallengeMyRankingRepository newInstance() {
    return new ChallengeMyRankingRepository();
  }
}
