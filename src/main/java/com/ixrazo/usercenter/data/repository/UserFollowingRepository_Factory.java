/*
 * A stateless Dagger factory that builds UserFollowingRepository objects; create returns its
 * single shared INSTANCE.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserFollowingRepository_Factory implements Factory<UserFollowingRepository> {
  private static final UserFollowingRepository_Factory INSTANCE = new UserFollowingRepository_Factory();

  public static UserFollowingRepository_Factory create() {
    return INSTANCE;
  }

  public static UserFollowingRepository newInstance() {
    return new UserFollowingRepository();
  }

  /**
   * Every call yields a new repository through newInstance, and none is kept.
   */
  @Override
  public UserFollowingRepository get() {
    return newInstance();
  }
}
