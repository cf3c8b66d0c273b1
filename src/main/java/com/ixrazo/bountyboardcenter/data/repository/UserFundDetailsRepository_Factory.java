/*
 * Supplies UserFundDetailsRepository objects via Dagger's Factory interface: create() always
 * yields the same factory object, and get() calls newInstance(), so each request gets its own
 * repository.
 */
package com.ixrazo.bountyboardcenter.data.repository;

import dagger.internal.Factory;

public final class UserFundDetailsRepository_Factory implements Factory<UserFundDetailsRepository> {
  private static final UserFundDetailsRepository_Factory INSTANCE = new UserFundDetailsRepository_Factory();

  public static UserFundDetailsRepository_Factory create() {
    return INSTANCE;
  }

  public static UserFundDetailsRepository newInstance() {
    return new UserFundDetailsRepository();
  }

  @Override
  public UserFundDetailsRepository get() {
    return newInstance();
  }
}
