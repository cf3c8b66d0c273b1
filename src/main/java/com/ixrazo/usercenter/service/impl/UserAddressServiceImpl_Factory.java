package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserAddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAddressServiceImpl_Factory implements Factory<UserAddressServiceImpl> {
  private final Provider<UserAddressRepository> repositoryProvider;

  public UserAddressServiceImpl_Factory(
      Provider<UserAddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserAddressServiceImpl get() {
    UserAddressServiceImpl instance = newInstance();
    UserAddressServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserAddressServiceImpl_Factory create(
      Provider<UserAddressRepository> repositoryProvider) {
    return new UserAddressServiceImpl_Factory(repositoryProvider);
  }

  public static UserAddressServiceImpl newInstance() {
    return new UserAddressServiceImpl();
  }
}
