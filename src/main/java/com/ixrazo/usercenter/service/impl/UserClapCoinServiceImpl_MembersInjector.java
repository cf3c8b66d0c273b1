package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserClapCoinRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserClapCoinServiceImpl_MembersInjector implements MembersInjector<UserClapCoinServiceImpl> {
  private final Provider<UserClapCoinRepository> repositoryProvider;

  public UserClapCoinServiceImpl_MembersInjector(
      Provider<UserClapCoinRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserClapCoinServiceImpl> create(
      Provider<UserClapCoinRepository> repositoryProvider) {
    return new UserClapCoinServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserClapCoinServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserClapCoinServiceImpl instance,
      UserClapCoinRepository repository) {
    instance.repository = repository;
  }
}
