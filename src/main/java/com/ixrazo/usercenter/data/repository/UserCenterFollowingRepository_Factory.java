/*
 * A Dagger factory for UserCenterFollowingRepository that needs no inputs and is shared as a
 * single INSTANCE.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserCenterFollowingRepository_Factory implements Factory<UserCenterFollowingRepository> {
  private static final UserCenterFollowingRepository_Factory INSTANCE = new UserCenterFollowingRepository_Factory();

  public static UserCenterFollowingRepository_Factory create() {
    return INSTANCE;
  }

  public static UserCenterFollowingRepository newInstance() {
    return new UserCenterFollowingRepository();
  }

  /**
   * Returns a freshly built repository on every call. Two calls never give the same object.
   */
  @Override
  public UserCenterFollowingRepository get() {
    return newInstance();
  }
}
