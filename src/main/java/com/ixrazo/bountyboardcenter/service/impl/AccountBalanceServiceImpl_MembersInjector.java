/*
 * Sets the repository field on an AccountBalanceServiceImpl that already exists, taking one value
 * from the provider for each injectMembers call. The static injectRepository is also used by the
 * service factory.
 */
package com.ixrazo.bountyboardcenter.service.impl;

import com.ixrazo.bountyboardcenter.data.repository.AccountBalanceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountBalanceServiceImpl_MembersInjector implements MembersInjector<AccountBalanceServiceImpl> {
  private final Provider<AccountBalanceRepository> repositoryProvider;

  public AccountBalanceServiceImpl_MembersInjector(
      Provider<AccountBalanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AccountBalanceServiceImpl> create(
      Provider<AccountBalanceRepository> repositoryProvider) {
    return new AccountBalanceServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AccountBalanceServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(AccountBalanceServiceImpl instance,
      AccountBalanceRepository repository) {
    // Direct field write: repository must stay visible to this package, and a second call replaces
    // the earlier value.
    instance.repository = repository;
  }
}
