package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserCenterFollowingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterFollowingServiceImpl_Factory implements Factory<UserCenterFollowingServiceImpl> {
  private final Provider<UserCenterFollowingRepository> repositoryProvider;

  public UserCenterFollowingServiceImpl_Factory(
      Provider<UserCenterFollowingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserCenterFollowingServiceImpl get() {
    UserCenterFollowingServiceImpl instance = newInstance();
    UserCenterFollowingServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserCenterFollowingServiceImpl_Factory create(
      Provider<UserCenterFollowingRepository> repositoryProvider) {
    return new UserCenterFollowingServiceImpl_Factory(repositoryProvider);
  }

  public static UserCenterFollowingServiceImpl newInstance() {
    return new UserCenterFollowingServiceImpl();
  }
}
