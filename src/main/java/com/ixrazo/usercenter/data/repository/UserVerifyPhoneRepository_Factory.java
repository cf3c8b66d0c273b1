/*
 * Creates UserVerifyPhoneRepository objects via the no-argument constructor. create() hands out
 * one shared factory, and every get() or newInstance() call constructs a new repository instead of
 * caching one.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class UserVerifyPhoneRepository_Factory implements Factory<UserVerifyPhoneRepository> {
  @Override
  public UserVerifyPhoneRepository get() {
    return newInstance();
  }

  public static UserVerifyPhoneRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserVerifyPhoneRepository newInstance() {
    return new UserVerifyPhoneRepository();
  }

  /**
   * Class initialisation of this holder, on the first create() call, builds the shared factory
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final UserVerifyPhoneRepository_Factory INSTANCE = new UserVerifyPhoneRepository_Factory();
  }
}
