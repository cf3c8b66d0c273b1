package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.DollarMallRepository;

/**
 * Dagger's members injector for DollarMallServiceImpl: sets the injected repository field.
 */
public final class DollarMallServiceImpl_MembersInjector {
  public static void injectRepository(DollarMallServiceImpl instance, DollarMallRepository repository) {
    instance.repository = repository;
  }
}
