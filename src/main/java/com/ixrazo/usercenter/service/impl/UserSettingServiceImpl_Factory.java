package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserSettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingServiceImpl_Factory implements Factory<UserSettingServiceImpl> {
  private final Provider<UserSettingRepository> repositoryProvider;

  public UserSettingServiceImpl_Factory(
      Provider<UserSettingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserSettingServiceImpl get() {
    UserSettingServiceImpl instance = newInstance();
    UserSettingServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserSettingServiceImpl_Factory create(
      Provider<UserSettingRepository> repositoryProvider) {
    return new UserSettingServiceImpl_Factory(repositoryProvider);
  }

  public static UserSettingServiceImpl newInstance() {
    return new UserSettingServiceImpl();
  }
}
