/*
 * Produces an AccountBalanceServiceImpl by calling its no-argument constructor and then setting
 * its repository field from the repository provider. Each get call makes a new implementation,
 * while create only wraps the provider and does no other work.
 */
package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.AccountBalanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountBalanceServiceImpl_Factory implements Factory<AccountBalanceServiceImpl> {
  private final Provider<AccountBalanceRepository> repositoryProvider;

  public AccountBalanceServiceImpl_Factory(Provider<AccountBalanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountBalanceServiceImpl get() {
    AccountBalanceServiceImpl instance = newInstance();
    // Reuses the members injector's static setter, so the field is written the same way here as
    // anywhere else.
    AccountBalanceServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static AccountBalanceServiceImpl_Factory create(
      Provider<AccountBalanceRepository> repositoryProvider) {
    return new AccountBalanceServiceImpl_Factory(repositoryProvider);
  }

  public static AccountBalanceServiceImpl newInstance() {
    return new AccountBalanceServiceImpl();
  }
}
