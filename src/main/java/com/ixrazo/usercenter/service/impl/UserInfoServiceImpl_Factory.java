/*
 * Produces UserInfoServiceImpl objects by calling the no-argument constructor, then filling the
 * repository field through UserInfoServiceImpl_MembersInjector.injectRepository. The repository
 * comes from the provider at each get.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoServiceImpl_Factory implements Factory<UserInfoServiceImpl> {
  private final Provider<UserInfoRepository> repositoryProvider;

  public UserInfoServiceImpl_Factory(Provider<UserInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserInfoServiceImpl get() {
    UserInfoServiceImpl instance = newInstance();
    // Injection must follow construction here, because the setter writes into the object
    // newInstance just returned.
    UserInfoServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserInfoServiceImpl_Factory create(
      Provider<UserInfoRepository> repositoryProvider) {
    return new UserInfoServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Exposed separately so callers can construct without injecting; the result has no repository
   * until one is set.
   */
  public static UserInfoServiceImpl newInstance() {
    return new UserInfoServiceImpl();
  }
}
