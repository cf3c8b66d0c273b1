package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserFollowingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFollowingServiceImpl_MembersInjector implements MembersInjector<UserFollowingServiceImpl> {
  private final Provider<UserFollowingRepository> repositoryProvider;

  public UserFollowingServiceImpl_MembersInjector(
      Provider<UserFollowingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserFollowingServiceImpl> create(
      Provider<UserFollowingRepository> repositoryProvider) {
    return new UserFollowingServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserFollowingServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserFollowingServiceImpl instance,
      UserFollowingRepository repository) {
    instance.repository = repository;
  }
}
