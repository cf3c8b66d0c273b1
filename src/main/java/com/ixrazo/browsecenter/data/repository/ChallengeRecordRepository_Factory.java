/*
 * Supplies ChallengeRecordRepository objects through one shared factory that builds a new
 * repository on every get call.
 */
package com.ixrazo.browsecenter.data.repository;

import dagger.internal.Factory;

public final class ChallengeRecordRepository_Factory implements Factory<ChallengeRecordRepository> {
  private static final ChallengeRecordRepository_Factory INSTANCE = new ChallengeRecordRepository_Factory();

  @Override
  public ChallengeRecordRepository get() {
    return newInstance();
  }

  public static ChallengeRecordRepository_Factory create() {
    return INSTANCE;
  }

  public static ChallengeRecordRepository newInstance() {
    // Takes no arguments, so each result is a new repository built from nothing.
    return new ChallengeRecordRepository();
  }
}
