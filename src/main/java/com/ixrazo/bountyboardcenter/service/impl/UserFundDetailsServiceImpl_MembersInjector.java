package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.UserFundDetailsRepository;

/**
 * Dagger's members injector for UserFundDetailsServiceImpl: sets the injected repository field.
 */
public final class UserFundDetailsServiceImpl_MembersInjector {
  public static void injectRepository(UserFundDetailsServiceImpl instance, UserFundDetailsRepository repository) {
    instance.repository = repository;
  }
}
