/*
 * Creates RedeemCodeRepository objects for injection. create() reuses one shared factory, and
 * get() or newInstance() builds a fresh repository with its no-argument constructor each time.
 */
package com.ixrazo.logincenter.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RedeemCodeRepository_Factory implements Factory<RedeemCodeRepository> {
  private static final RedeemCodeRepository_Factory INSTANCE = new RedeemCodeRepository_Factory();

  @Override
  public RedeemCodeRepository get() {
    return new RedeemCodeRepository();
  }

  public static RedeemCodeRepository_Factory create() {
    return INSTANCE;
  }

  public static RedeemCodeRepository newInstance() {
    return new RedeemCodeRepository();
  }
}
