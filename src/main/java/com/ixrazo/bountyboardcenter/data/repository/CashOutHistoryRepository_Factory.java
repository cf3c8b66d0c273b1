/*
 * Supplies CashOutHistoryRepository objects through Dagger's Factory interface: create() always
 * returns the one shared factory, while get() and newInstance() build a new repository on every
 * call.
 */
package com.ixrazo.bountyboardcenter.data.repository;

import dagger.internal.Factory;

public final class CashOutHistoryRepository_Factory implements Factory<CashOutHistoryRepository> {
  private static final CashOutHistoryRepository_Factory INSTANCE = new CashOutHistoryRepository_Factory();

  public static CashOutHistoryRepository_Factory create() {
    return INSTANCE;
  }

  public static CashOutHistoryRepository newInstance() {
    return new CashOutHistoryRepository();
  }

  @Override
  public CashOutHistoryRepository get() {
    return newInstance();
  }
}
