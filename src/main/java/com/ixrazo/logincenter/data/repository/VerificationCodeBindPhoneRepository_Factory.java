/*
 * Provides VerificationCodeBindPhoneRepository objects to the injection graph. The factory itself
 * is a single stateless object returned by create(). get() and the static newInstance() each
 * construct a new repository, so two requests through this factory never receive the same one.
 */
package com.ixrazo.logincenter.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerificationCodeBindPhoneRepository_Factory implements Factory<VerificationCodeBindPhoneRepository> {
  private static final VerificationCodeBindPhoneRepository_Factory INSTANCE = new VerificationCodeBindPhoneRepository_Factory();

  @Override
  public VerificationCodeBindPhoneRepository get() {
    return new VerificationCodeBindPhoneRepository();
  }

  public static VerificationCodeBindPhoneRepository_Factory create() {
    return INSTANCE;
  }

  public static VerificationCodeBindPhoneRepository newInstance() {
    return new VerificationCodeBindPhoneRepository();
  }
}
