package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserFansRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFansServiceImpl_Factory implements Factory<UserFansServiceImpl> {
  private final Provider<UserFansRepository> repositoryProvider;

  public UserFansServiceImpl_Factory(
      Provider<UserFansRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserFansServiceImpl get() {
    UserFansServiceImpl instance = newInstance();
    UserFansServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserFansServiceImpl_Factory create(
      Provider<UserFansRepository> repositoryProvider) {
    return new UserFansServiceImpl_Factory(repositoryProvider);
  }

  public static UserFansServiceImpl newInstance() {
    return new UserFansServiceImpl();
  }
}
