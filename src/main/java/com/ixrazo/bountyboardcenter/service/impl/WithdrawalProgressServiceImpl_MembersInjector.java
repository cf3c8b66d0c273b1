package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.WithdrawalProgressRepository;

/**
 * Dagger's members injector for WithdrawalProgressServiceImpl: sets the injected repository field.
 */
public final class WithdrawalProgressServiceImpl_MembersInjector {
  public static void injectRepository(WithdrawalProgressServiceImpl instance, WithdrawalProgressRepository repository) {
    instance.repository = repository;
  }
}
