package com.ixrazo.bountyboardcenter.service.impl;

import dagger.internal.Factory;

/**
 * Dagger's factory for PayPalServiceImpl in the form of the checked-in ones: the repository is set
 * afterwards by PayPalServiceImpl_MembersInjector.
 */
public final class PayPalServiceImpl_Factory implements Factory<PayPalServiceImpl> {
  @Override
  public PayPalServiceImpl get() {
    return newInstance();
  }

  public static PayPalServiceImpl newInstance() {
    return new PayPalServiceImpl();
  }
}
