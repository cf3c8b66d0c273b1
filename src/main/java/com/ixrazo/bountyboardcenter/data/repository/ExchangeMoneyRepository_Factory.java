/*
 * Builds ExchangeMoneyRepository objects for Dagger: the factory itself is a single shared
 * instance from create(), yet every get() or newInstance() call yields a separate repository.
 */
package com.ixrazo.bountyboardcenter.data.repository;

import dagger.internal.Factory;

public final class ExchangeMoneyRepository_Factory implements Factory<ExchangeMoneyRepository> {
  private static final ExchangeMoneyRepository_Factory INSTANCE = new ExchangeMoneyRepository_Factory();

  public static ExchangeMoneyRepository_Factory create() {
    return INSTANCE;
  }

  public static ExchangeMoneyRepository newInstance() {
    return new ExchangeMoneyRepository();
  }

  @Override
  public ExchangeMoneyRepository get() {
    return newInstance();
  }
}
