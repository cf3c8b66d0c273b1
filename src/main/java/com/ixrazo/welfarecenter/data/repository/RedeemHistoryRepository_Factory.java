/*
 * Dagger factory for RedeemHistoryRepository; create always hands back the same stateless
 * INSTANCE, while get calls newInstance, so two get calls yield two distinct repository objects.
 */
package com.ixrazo.welfarecenter.data.repository;

import dagger.internal.Factory;

public final class RedeemHistoryRepository_Factory implements Factory<RedeemHistoryRepository> {
  private static final RedeemHistoryRepository_Factory INSTANCE =
      new RedeemHistoryRepository_Factory();

  public static RedeemHistoryRepository_Factory create() {
    return INSTANCE;
  }

  public static RedeemHistoryRepository newInstance() {
    return new RedeemHistoryRepository();
  }

  @Override
  public RedeemHistoryRepository get() {
    return newInstance();
  }
}
