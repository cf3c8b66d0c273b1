/*
 * Gives an existing RedeemHistoryServiceImpl its repository. injectMembers fetches a value from
 * the provider stored by the constructor and forwards it to the static injectRepository. The
 * factory also calls that method right after it builds a new service.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.RedeemHistoryRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemHistoryServiceImpl_MembersInjector implements MembersInjector<RedeemHistoryServiceImpl> {
  private final Provider<RedeemHistoryRepository> repositoryProvider;

  public RedeemHistoryServiceImpl_MembersInjector(
      Provider<RedeemHistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RedeemHistoryServiceImpl> create(
      Provider<RedeemHistoryRepository> repositoryProvider) {
    return new RedeemHistoryServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RedeemHistoryServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(RedeemHistoryServiceImpl instance,
      RedeemHistoryRepository repository) {
    // Plain assignment from outside the service class, so the field cannot be private; injecting
    // again replaces whatever repository was there.
    instance.repository = repository;
  }
}
