package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserAddressRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAddressServiceImpl_MembersInjector implements MembersInjector<UserAddressServiceImpl> {
  private final Provider<UserAddressRepository> repositoryProvider;

  public UserAddressServiceImpl_MembersInjector(
      Provider<UserAddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserAddressServiceImpl> create(
      Provider<UserAddressRepository> repositoryProvider) {
    return new UserAddressServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserAddressServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserAddressServiceImpl instance,
      UserAddressRepository repository) {
    instance.repository = repository;
  }
}
