package com.ixrazo.bountyboardcenter.service.impl;

import dagger.internal.Factory;

/**
 * Dagger's factory for PrepaidRefillServiceImpl in the form of the checked-in ones: the repository is set
 * afterwards by PrepaidRefillServiceImpl_MembersInjector.
 */
public final class PrepaidRefillServiceImpl_Factory implements Factory<PrepaidRefillServiceImpl> {
  @Override
  public PrepaidRefillServiceImpl get() {
    return newInstance();
  }

  public static PrepaidRefillServiceImpl newInstance() {
    return new PrepaidRefillServiceImpl();
  }
}
