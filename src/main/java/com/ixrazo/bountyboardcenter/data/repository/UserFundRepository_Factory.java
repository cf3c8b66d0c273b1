/*
 * Produces UserFundRepository objects for Dagger; the one static factory comes from create(),
 * while get() and newInstance() construct a new repository on each call.
 */
package com.ixrazo.bountyboardcenter.data.repository;

import dagger.internal.Factory;

public final class UserFundRepository_Factory implements Factory<UserFundRepository> {
  private static final UserFundRepository_Factory INSTANCE = new UserFundRepository_Factory();

  public static UserFundRepository_Factory create() {
    return INSTANCE;
  }

  public static UserFundRepository newInstance() {
    return new UserFundRepository();
  }

  @Override
  public UserFundRepository get() {
    return newInstance();
  }
}
