package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.WithdrawalConfirmationRepository;

/**
 * Dagger's members injector for WithdrawalConfirmationServiceImpl: sets the injected repository field.
 */
public final class WithdrawalConfirmationServiceImpl_MembersInjector {
  public static void injectRepository(WithdrawalConfirmationServiceImpl instance, WithdrawalConfirmationRepository repository) {
    instance.repository = repository;
  }
}
