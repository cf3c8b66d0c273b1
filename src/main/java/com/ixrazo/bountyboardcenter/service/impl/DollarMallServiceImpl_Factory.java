package com.ixrazo.bountyboardcenter.service.impl;

import dagger.internal.Factory;

/**
 * Dagger's factory for DollarMallServiceImpl in the form of the checked-in ones: the repository is set
 * afterwards by DollarMallServiceImpl_MembersInjector.
 */
public final class DollarMallServiceImpl_Factory implements Factory<DollarMallServiceImpl> {
  @Override
  public DollarMallServiceImpl get() {
    return newInstance();
  }

  public static DollarMallServiceImpl newInstance() {
    return new DollarMallServiceImpl();
  }
}
