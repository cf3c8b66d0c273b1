/*
 * Supplies VerificationCodeLoginRepository objects for injection. create() returns the one factory
 * kept in INSTANCE, which holds no state; get() and newInstance() both call the no-argument
 * constructor, giving a new repository per call.
 */
package com.ixrazo.logincenter.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerificationCodeLoginRepository_Factory implements Factory<VerificationCodeLoginRepository> {
  private static final VerificationCodeLoginRepository_Factory INSTANCE = new VerificationCodeLoginRepository_Factory();

  @Override
  public VerificationCodeLoginRepository get() {
    return new VerificationCodeLoginRepository();
  }

  public static VerificationCodeLoginRepository_Factory create() {
    return INSTANCE;
  }

  public static VerificationCodeLoginRepository newInstance() {
    return new VerificationCodeLoginRepository();
  }
}
