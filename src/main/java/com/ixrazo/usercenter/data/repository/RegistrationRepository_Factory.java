/*
 * Creates RegistrationRepository objects for Dagger via the no-argument constructor. The factory
 * returned by create() is shared, but every get() call returns a newly constructed repository.
 */
package com.ixrazo.usercenter.data.repository;

import dagger.internal.Factory;

public final class RegistrationRepository_Factory implements Factory<RegistrationRepository> {
  @Override
  public RegistrationRepository get() {
    return newInstance();
  }

  public static RegistrationRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegistrationRepository newInstance() {
    return new RegistrationRepository();
  }

  /**
   * The factory singleton is created on first access to this holder, which the JVM guarantees
   * happens once across threads.
   */
  private static final class InstanceHolder {
    private static final RegistrationRepository_Factory INSTANCE = new RegistrationRepository_Factory();
  }
}
