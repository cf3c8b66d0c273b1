package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.PrepaidRefillRepository;

/**
 * Dagger's members injector for PrepaidRefillServiceImpl: sets the injected repository field.
 */
public final class PrepaidRefillServiceImpl_MembersInjector {
  public static void injectRepository(PrepaidRefillServiceImpl instance, PrepaidRefillRepository repository) {
    instance.repository = repository;
  }
}
