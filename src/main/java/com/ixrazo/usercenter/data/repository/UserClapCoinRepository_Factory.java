/*
 * A Dagger factory producing UserClapCoinRepository objects through a stateless INSTANCE that
 * create hands out.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserClapCoinRepository_Factory implements Factory<UserClapCoinRepository> {
  private static final UserClapCoinRepository_Factory INSTANCE = new UserClapCoinRepository_Factory();

  public static UserClapCoinRepository_Factory create() {
    return INSTANCE;
  }

  public static UserClapCoinRepository newInstance() {
    return new UserClapCoinRepository();
  }

  /**
   * Delegates to newInstance, so each call constructs a new repository without keeping it.
   */
  @Override
  public UserClapCoinRepository get() {
    return newInstance();
  }
}
