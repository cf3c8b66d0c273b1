package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.CashOutHistoryRepository;

/**
 * Dagger's members injector for CashOutHistoryServiceImpl: sets the injected repository field.
 */
public final class CashOutHistoryServiceImpl_MembersInjector {
  public static void injectRepository(CashOutHistoryServiceImpl instance, CashOutHistoryRepository repository) {
    instance.repository = repository;
  }
}
