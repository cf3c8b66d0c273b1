package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.UserFundRepository;

/**
 * Dagger's members injector for UserFundServiceImpl: sets the injected repository field.
 */
public final class UserFundServiceImpl_MembersInjector {
  public static void injectRepository(UserFundServiceImpl instance, UserFundRepository repository) {
    instance.repository = repository;
  }
}
