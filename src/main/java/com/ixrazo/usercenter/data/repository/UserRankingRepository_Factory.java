/*
 * Creates UserRankingRepository objects through the no-argument constructor. The shared factory
 * from create() is reused, but each get() call gives back a new repository.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserRankingRepository_Factory implements Factory<UserRankingRepository> {
  @Override
  public UserRankingRepository get() {
    return newInstance();
  }

  public static UserRankingRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserRankingRepository newInstance() {
    return new UserRankingRepository();
  }

  /**
   * Lazy, once-only creation of the factory, triggered by the first create() call.
   */
  private static final class InstanceHolder {
    private static final UserRankingRepository_Factory INSTANCE = new UserRankingRepository_Factory();
  }
}
