package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserCashRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCashServiceImpl_MembersInjector implements MembersInjector<UserCashServiceImpl> {
  private final Provider<UserCashRepository> repositoryProvider;

  public UserCashServiceImpl_MembersInjector(
      Provider<UserCashRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserCashServiceImpl> create(
      Provider<UserCashRepository> repositoryProvider) {
    return new UserCashServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserCashServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserCashServiceImpl instance,
      UserCashRepository repository) {
    instance.repository = repository;
  }
}
