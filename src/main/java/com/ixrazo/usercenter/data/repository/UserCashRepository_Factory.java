/*
 * A Dagger factory for UserCashRepository, shared as one static INSTANCE because it holds no
 * fields.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserCashRepository_Factory implements Factory<UserCashRepository> {
  private static final UserCashRepository_Factory INSTANCE = new UserCashRepository_Factory();

  public static UserCashRepository_Factory create() {
    return INSTANCE;
  }

  public static UserCashRepository newInstance() {
    return new UserCashRepository();
  }

  /**
   * Every call yields a distinct repository, and nothing is cached.
   */
  @Override
  public UserCashRepository get() {
    return newInstance();
  }
}
