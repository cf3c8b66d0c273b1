package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserCashRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCashServiceImpl_Factory implements Factory<UserCashServiceImpl> {
  private final Provider<UserCashRepository> repositoryProvider;

  public UserCashServiceImpl_Factory(
      Provider<UserCashRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserCashServiceImpl get() {
    UserCashServiceImpl instance = newInstance();
    UserCashServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserCashServiceImpl_Factory create(
      Provider<UserCashRepository> repositoryProvider) {
    return new UserCashServiceImpl_Factory(repositoryProvider);
  }

  public static UserCashServiceImpl newInstance() {
    return new UserCashServiceImpl();
  }
}
