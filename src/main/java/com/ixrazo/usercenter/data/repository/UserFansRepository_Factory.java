/*
 * A Dagger factory for UserFansRepository, held as one shared INSTANCE because it has no state.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserFansRepository_Factory implements Factory<UserFansRepository> {
  private static final UserFansRepository_Factory INSTANCE = new UserFansRepository_Factory();

  public static UserFansRepository_Factory create() {
    return INSTANCE;
  }

  public static UserFansRepository newInstance() {
    return new UserFansRepository();
  }

  /**
   * Each call constructs and returns a separate repository.
   */
  @Override
  public UserFansRepository get() {
    return newInstance();
  }
}
