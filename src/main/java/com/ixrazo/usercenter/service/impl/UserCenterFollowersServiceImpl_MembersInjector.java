package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserCenterFollowersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterFollowersServiceImpl_MembersInjector implements MembersInjector<UserCenterFollowersServiceImpl> {
  private final Provider<UserCenterFollowersRepository> repositoryProvider;

  public UserCenterFollowersServiceImpl_MembersInjector(
      Provider<UserCenterFollowersRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserCenterFollowersServiceImpl> create(
      Provider<UserCenterFollowersRepository> repositoryProvider) {
    return new UserCenterFollowersServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserCenterFollowersServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserCenterFollowersServiceImpl instance,
      UserCenterFollowersRepository repository) {
    instance.repository = repository;
  }
}
