/*
 * Creates RedeemHistoryServiceImpl instances for Dagger. get constructs a bare service through
 * newInstance. It then has the members injector's static injectRepository place the provider's
 * current repository in its field, so the service is complete when returned. create simply wraps
 * the given provider.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.RedeemHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemHistoryServiceImpl_Factory implements Factory<RedeemHistoryServiceImpl> {
  private final Provider<RedeemHistoryRepository> repositoryProvider;

  public RedeemHistoryServiceImpl_Factory(Provider<RedeemHistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RedeemHistoryServiceImpl get() {
    RedeemHistoryServiceImpl instance = newInstance();
    // Because construction precedes injection, the constructor sees a null repository; each get
    // call requests a value from the provider once.
    RedeemHistoryServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static RedeemHistoryServiceImpl_Factory create(
      Provider<RedeemHistoryRepository> repositoryProvider) {
    return new RedeemHistoryServiceImpl_Factory(repositoryProvider);
  }

  public static RedeemHistoryServiceImpl newInstance() {
    return new RedeemHistoryServiceImpl();
  }
}
