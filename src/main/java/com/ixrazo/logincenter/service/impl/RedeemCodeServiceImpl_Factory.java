/*
 * Creates RedeemCodeServiceImpl objects for Dagger. get() builds one with the no-argument
 * constructor, then sets its repository from the stored provider through
 * RedeemCodeServiceImpl_MembersInjector.injectRepository. Each get() call returns a new service.
 */
package com.ixrazo.logincenter.service.impl;

import com.ixrazo.logincenter.data.repository.RedeemCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemCodeServiceImpl_Factory implements Factory<RedeemCodeServiceImpl> {
  private final Provider<RedeemCodeRepository> repositoryProvider;

  public RedeemCodeServiceImpl_Factory(Provider<RedeemCodeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RedeemCodeServiceImpl get() {
    // Construction comes first because the repository is written into a field of the new object,
    // not passed to the constructor.
    RedeemCodeServiceImpl instance = newInstance();
    RedeemCodeServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static RedeemCodeServiceImpl_Factory create(
      Provider<RedeemCodeRepository> repositoryProvider) {
    return new RedeemCodeServiceImpl_Factory(repositoryProvider);
  }

  public static RedeemCodeServiceImpl newInstance() {
    return new RedeemCodeServiceImpl();
  }
}
