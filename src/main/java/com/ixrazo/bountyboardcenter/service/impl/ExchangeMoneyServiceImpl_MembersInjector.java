package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.ExchangeMoneyRepository;

/**
 * Dagger's members injector for ExchangeMoneyServiceImpl: sets the injected repository field.
 */
public final class ExchangeMoneyServiceImpl_MembersInjector {
  public static void injectRepository(ExchangeMoneyServiceImpl instance, ExchangeMoneyRepository repository) {
    instance.repository = repository;
  }
}
