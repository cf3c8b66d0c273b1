/*
 * Fills the repository field of a UserInfoServiceImpl. injectMembers fetches the value from the
 * stored provider. The static injectRepository accepts it directly, and the factory calls that
 * after constructing the service.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserInfoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoServiceImpl_MembersInjector implements MembersInjector<UserInfoServiceImpl> {
  private final Provider<UserInfoRepository> repositoryProvider;

  public UserInfoServiceImpl_MembersInjector(Provider<UserInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserInfoServiceImpl> create(
      Provider<UserInfoRepository> repositoryProvider) {
    return new UserInfoServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserInfoServiceImpl instance) {
    // The provider is asked on every call, so repeated injection of the same instance can replace
    // its repository.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserInfoServiceImpl instance,
      UserInfoRepository repository) {
    // Writes the field without a setter, so the field must be reachable from this package.
    instance.repository = repository;
  }
}
