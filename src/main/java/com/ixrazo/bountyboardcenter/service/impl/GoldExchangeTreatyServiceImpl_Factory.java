package com.ixrazo.bountyboardcenter.service.impl;

import dagger.internal.Factory;

/**
 * Dagger's factory for GoldExchangeTreatyServiceImpl in the form of the checked-in ones: the repository is set
 * afterwards by GoldExchangeTreatyServiceImpl_MembersInjector.
 */
public final class GoldExchangeTreatyServiceImpl_Factory implements Factory<GoldExchangeTreatyServiceImpl> {
  @Override
  public GoldExchangeTreatyServiceImpl get() {
    return newInstance();
  }

  public static GoldExchangeTreatyServiceImpl newInstance() {
    return new GoldExchangeTreatyServiceImpl();
  }
}
