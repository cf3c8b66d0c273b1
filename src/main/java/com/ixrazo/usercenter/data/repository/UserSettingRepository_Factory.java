/*
 * A Dagger factory for UserSettingRepository that takes no dependencies and is shared as one
 * INSTANCE.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserSettingRepository_Factory implements Factory<UserSettingRepository> {
  private static final UserSettingRepository_Factory INSTANCE = new UserSettingRepository_Factory();

  public static UserSettingRepository_Factory create() {
    return INSTANCE;
  }

  public static UserSettingRepository newInstance() {
    return new UserSettingRepository();
  }

  /**
   * Builds a fresh repository through the no-argument constructor on every call.
   */
  @Override
  public UserSettingRepository get() {
    return newInstance();
  }
}
