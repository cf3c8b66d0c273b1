package com.ixrazo.bountyboardcenter.service.impl;

import dagger.internal.Factory;

/**
 * Dagger's factory for WithdrawalConfirmationServiceImpl in the form of the checked-in ones: the repository is set
 * afterwards by WithdrawalConfirmationServiceImpl_MembersInjector.
 */
public final class WithdrawalConfirmationServiceImpl_Factory implements Factory<WithdrawalConfirmationServiceImpl> {
  @Override
  public WithdrawalConfirmationServiceImpl get() {
    return newInstance();
  }

  public static WithdrawalConfirmationServiceImpl newInstance() {
    return new WithdrawalConfirmationServiceImpl();
  }
}
