/*
 * A stateless Dagger factory for UserCenterFollowersRepository. The create method always returns
 * the same shared INSTANCE.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserCenterFollowersRepository_Factory implements Factory<UserCenterFollowersRepository> {
  private static final UserCenterFollowersRepository_Factory INSTANCE = new UserCenterFollowersRepository_Factory();

  public static UserCenterFollowersRepository_Factory create() {
    return INSTANCE;
  }

  public static UserCenterFollowersRepository newInstance() {
    return new UserCenterFollowersRepository();
  }

  /**
   * Builds a new repository through the no-argument constructor on each call, so any caching has
   * to happen elsewhere.
   */
  @Override
  public UserCenterFollowersRepository get() {
    return newInstance();
  }
}
