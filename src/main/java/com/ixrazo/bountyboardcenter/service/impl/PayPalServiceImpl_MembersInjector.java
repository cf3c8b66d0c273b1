package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.PayPalRepository;

/**
 * Dagger's members injector for PayPalServiceImpl: sets the injected repository field.
 */
public final class PayPalServiceImpl_MembersInjector {
  public static void injectRepository(PayPalServiceImpl instance, PayPalRepository repository) {
    instance.repository = repository;
  }
}
