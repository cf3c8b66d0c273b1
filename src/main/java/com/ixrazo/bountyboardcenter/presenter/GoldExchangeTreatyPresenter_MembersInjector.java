package com.ixrazo.bountyboardcenter.presenter;

import com.ixrazo.bountyboardcenter.service.GoldExchangeTreatyService;

/**
 * Dagger's members injector for GoldExchangeTreatyPresenter: sets the injected service field.
 */
public final class GoldExchangeTreatyPresenter_MembersInjector {
  public static void injectMService(GoldExchangeTreatyPresenter instance, GoldExchangeTreatyService mService) {
    instance.mService = mService;
  }
}
