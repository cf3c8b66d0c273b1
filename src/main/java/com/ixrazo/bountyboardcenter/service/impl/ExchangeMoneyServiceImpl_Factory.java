package com.ixrazo.bountyboardcenter.service.impl;

import dagger.internal.Factory;

/**
 * Dagger's factory for ExchangeMoneyServiceImpl in the form of the checked-in ones: the repository is set
 * afterwards by ExchangeMoneyServiceImpl_MembersInjector.
 */
public final class ExchangeMoneyServiceImpl_Factory implements Factory<ExchangeMoneyServiceImpl> {
  @Override
  public ExchangeMoneyServiceImpl get() {
    return newInstance();
  }

  public static ExchangeMoneyServiceImpl newInstance() {
    return new ExchangeMoneyServiceImpl();
  }
}
