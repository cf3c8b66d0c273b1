package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserCenterFollowersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterFollowersServiceImpl_Factory implements Factory<UserCenterFollowersServiceImpl> {
  private final Provider<UserCenterFollowersRepository> repositoryProvider;

  public UserCenterFollowersServiceImpl_Factory(
      Provider<UserCenterFollowersRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserCenterFollowersServiceImpl get() {
    UserCenterFollowersServiceImpl instance = newInstance();
    UserCenterFollowersServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserCenterFollowersServiceImpl_Factory create(
      Provider<UserCenterFollowersRepository> repositoryProvider) {
    return new UserCenterFollowersServiceImpl_Factory(repositoryProvider);
  }

  public static UserCenterFollowersServiceImpl newInstance() {
    return new UserCenterFollowersServiceImpl();
  }
}
