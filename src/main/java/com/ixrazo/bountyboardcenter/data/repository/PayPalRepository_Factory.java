/*
 * Provides PayPalRepository objects to Dagger; create() reuses one static factory, and get()
 * forwards to newInstance(), which constructs a new repository per call.
 */
package com.ixrazo.bountyboardcenter.data.repository;

import dagger.internal.Factory;

public final class PayPalRepository_Factory implements Factory<PayPalRepository> {
  private static final PayPalRepository_Factory INSTANCE = new PayPalRepository_Factory();

  public static PayPalRepository_Factory create() {
    return INSTANCE;
  }

  public static PayPalRepository newInstance() {
    return new PayPalRepository();
  }

  @Override
  public PayPalRepository get() {
    return newInstance();
  }
}
