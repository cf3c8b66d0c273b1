package com.ixrazo.bountyboardcenter.presenter;

import dagger.internal.Factory;

/**
 * Dagger's factory for GoldExchangeTreatyPresenter in the form of the checked-in ones: its fields are set
 * afterwards by BasePresenter_MembersInjector and GoldExchangeTreatyPresenter_MembersInjector.
 */
public final class GoldExchangeTreatyPresenter_Factory implements Factory<GoldExchangeTreatyPresenter> {
  @Override
  public GoldExchangeTreatyPresenter get() {
    return newInstance();
  }

  public static GoldExchangeTreatyPresenter newInstance() {
    return new GoldExchangeTreatyPresenter();
  }
}
