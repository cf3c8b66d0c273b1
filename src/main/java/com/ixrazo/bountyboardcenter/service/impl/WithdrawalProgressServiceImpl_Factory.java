package com.ixrazo.bountyboardcenter.service.impl;

import dagger.internal.Factory;

/**
 * Dagger's factory for WithdrawalProgressServiceImpl in the form of the checked-in ones: the repository is set
 * afterwards by WithdrawalProgressServiceImpl_MembersInjector.
 */
public final class WithdrawalProgressServiceImpl_Factory implements Factory<WithdrawalProgressServiceImpl> {
  @Override
  public WithdrawalProgressServiceImpl get() {
    return newInstance();
  }

  public static WithdrawalProgressServiceImpl newInstance() {
    return new WithdrawalProgressServiceImpl();
  }
}
