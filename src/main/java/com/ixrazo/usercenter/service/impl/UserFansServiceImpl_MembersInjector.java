package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserFansRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFansServiceImpl_MembersInjector implements MembersInjector<UserFansServiceImpl> {
  private final Provider<UserFansRepository> repositoryProvider;

  public UserFansServiceImpl_MembersInjector(
      Provider<UserFansRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserFansServiceImpl> create(
      Provider<UserFansRepository> repositoryProvider) {
    return new UserFansServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserFansServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserFansServiceImpl instance,
      UserFansRepository repository) {
    instance.repository = repository;
  }
}
