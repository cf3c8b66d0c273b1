package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.GoldExchangeTreatyRepository;

/**
 * Dagger's members injector for GoldExchangeTreatyServiceImpl: sets the injected repository field.
 */
public final class GoldExchangeTreatyServiceImpl_MembersInjector {
  public static void injectRepository(GoldExchangeTreatyServiceImpl instance, GoldExchangeTreatyRepository repository) {
    instance.repository = repository;
  }
}
