package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserCenterFollowingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterFollowingServiceImpl_MembersInjector implements MembersInjector<UserCenterFollowingServiceImpl> {
  private final Provider<UserCenterFollowingRepository> repositoryProvider;

  public UserCenterFollowingServiceImpl_MembersInjector(
      Provider<UserCenterFollowingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserCenterFollowingServiceImpl> create(
      Provider<UserCenterFollowingRepository> repositoryProvider) {
    return new UserCenterFollowingServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserCenterFollowingServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserCenterFollowingServiceImpl instance,
      UserCenterFollowingRepository repository) {
    instance.repository = repository;
  }
}
