package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserClapCoinRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserClapCoinServiceImpl_Factory implements Factory<UserClapCoinServiceImpl> {
  private final Provider<UserClapCoinRepository> repositoryProvider;

  public UserClapCoinServiceImpl_Factory(
      Provider<UserClapCoinRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserClapCoinServiceImpl get() {
    UserClapCoinServiceImpl instance = newInstance();
    UserClapCoinServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserClapCoinServiceImpl_Factory create(
      Provider<UserClapCoinRepository> repositoryProvider) {
    return new UserClapCoinServiceImpl_Factory(repositoryProvider);
  }

  public static UserClapCoinServiceImpl newInstance() {
    return new UserClapCoinServiceImpl();
  }
}
