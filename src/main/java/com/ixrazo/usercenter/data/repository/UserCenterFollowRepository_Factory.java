/*
 * Creates UserCenterFollowRepository objects using the no-argument constructor. create() always
 * returns one shared factory, and each get() or newInstance() call makes a new repository rather
 * than reusing one.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserCenterFollowRepository_Factory implements Factory<UserCenterFollowRepository> {
  @Override
  public UserCenterFollowRepository get() {
    return newInstance();
  }

  public static UserCenterFollowRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserCenterFollowRepository newInstance() {
    return new UserCenterFollowRepository();
  }

  /**
   * The instance is made lazily when create() first loads this class, and class initialisation
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final UserCenterFollowRepository_Factory INSTANCE = new UserCenterFollowRepository_Factory();
  }
}
