/*
 * A Dagger factory for UserVerifyEmailRepository. Since it holds no fields, create always returns
 * the same static INSTANCE.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserVerifyEmailRepository_Factory implements Factory<UserVerifyEmailRepository> {
  private static final UserVerifyEmailRepository_Factory INSTANCE = new UserVerifyEmailRepository_Factory();

  public static UserVerifyEmailRepository_Factory create() {
    return INSTANCE;
  }

  public static UserVerifyEmailRepository newInstance() {
    return new UserVerifyEmailRepository();
  }

  /**
   * Each call returns a newly constructed repository, so callers do not share one object.
   */
  @Override
  public UserVerifyEmailRepository get() {
    return newInstance();
  }
}
