/*
 * Supplies WithdrawalProgressRepository objects through Dagger's Factory interface, keeping one
 * static factory for create() while get() and newInstance() build a new repository per call.
 */
package com.ixrazo.bountyboardcenter.data.repository;

import dagger.internal.Factory;

public final class WithdrawalProgressRepository_Factory implements Factory<WithdrawalProgressRepository> {
  private static final WithdrawalProgressRepository_Factory INSTANCE = new WithdrawalProgressRepository_Factory();

  public static WithdrawalProgressRepository_Factory create() {
    return INSTANCE;
  }

  public static WithdrawalProgressRepository newInstance() {
    return new WithdrawalProgressRepository();
  }

  @Override
  public WithdrawalProgressRepository get() {
    return newInstance();
  }
}
