package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserFollowingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFollowingServiceImpl_Factory implements Factory<UserFollowingServiceImpl> {
  private final Provider<UserFollowingRepository> repositoryProvider;

  public UserFollowingServiceImpl_Factory(
      Provider<UserFollowingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserFollowingServiceImpl get() {
    UserFollowingServiceImpl instance = newInstance();
    UserFollowingServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserFollowingServiceImpl_Factory create(
      Provider<UserFollowingRepository> repositoryProvider) {
    return new UserFollowingServiceImpl_Factory(repositoryProvider);
  }

  public static UserFollowingServiceImpl newInstance() {
    return new UserFollowingServiceImpl();
  }
}
