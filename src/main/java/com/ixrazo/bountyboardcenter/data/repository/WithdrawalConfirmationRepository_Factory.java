/*
 * Hands WithdrawalConfirmationRepository objects to Dagger: create() returns the single shared
 * factory, and get() delegates to newInstance(), which builds a separate repository without
 * arguments every time it runs.
 */
package com.ixrazo.bountyboardcenter.data.repository;

import dagger.internal.Factory;

public final class WithdrawalConfirmationRepository_Factory implements Factory<WithdrawalConfirmationRepository> {
  private static final WithdrawalConfirmationRepository_Factory INSTANCE = new WithdrawalConfirmationRepository_Factory();

  public static WithdrawalConfirmationRepository_Factory create() {
    return INSTANCE;
  }

  public static WithdrawalConfirmationRepository newInstance() {
    return new WithdrawalConfirmationRepository();
  }

  @Override
  public WithdrawalConfirmationRepository get() {
    return newInstance();
  }
}
