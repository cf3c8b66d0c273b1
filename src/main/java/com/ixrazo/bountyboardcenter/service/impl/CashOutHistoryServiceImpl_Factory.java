package com.ixrazo.bountyboardcenter.service.impl;

import dagger.internal.Factory;

/**
 * Dagger's factory for CashOutHistoryServiceImpl in the form of the checked-in ones: the repository is set
 * afterwards by CashOutHistoryServiceImpl_MembersInjector.
 */
public final class CashOutHistoryServiceImpl_Factory implements Factory<CashOutHistoryServiceImpl> {
  @Override
  public CashOutHistoryServiceImpl get() {
    return newInstance();
  }

  public static CashOutHistoryServiceImpl newInstance() {
    return new CashOutHistoryServiceImpl();
  }
}
