/*
 * Sets the repository field on a UserSettingServiceImpl that already exists. Each injectMembers
 * call pulls one UserSettingRepository from the held provider, and the static injectRepository
 * lets other code set the same field without building this injector.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserSettingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettingServiceImpl_MembersInjector implements MembersInjector<UserSettingServiceImpl> {
  private final Provider<UserSettingRepository> repositoryProvider;

  public UserSettingServiceImpl_MembersInjector(Provider<UserSettingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserSettingServiceImpl> create(
      Provider<UserSettingRepository> repositoryProvider) {
    return new UserSettingServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserSettingServiceImpl instance) {
    // The provider is queried again on every call, so each injected service gets whatever the
    // provider returns at that moment.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserSettingServiceImpl instance,
      UserSettingRepository repository) {
    // This is a direct field write, so it compiles only while repository stays visible inside this
    // package.
    instance.repository = repository;
  }
}
