/*
 * Makes a UserCenterFollowServiceImpl for Dagger's Factory contract. newInstance runs the
 * no-argument constructor. get() then fetches a repository from the stored Provider and assigns it
 * through UserCenterFollowServiceImpl_MembersInjector.injectRepository, which keeps the field
 * write in that class.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserCenterFollowRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterFollowServiceImpl_Factory implements Factory<UserCenterFollowServiceImpl> {
  private final Provider<UserCenterFollowRepository> repositoryProvider;

  public UserCenterFollowServiceImpl_Factory(
      Provider<UserCenterFollowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserCenterFollowServiceImpl get() {
    // Every get() yields a separate service and queries the Provider again. The repository is
    // unset until the next line.
    UserCenterFollowServiceImpl instance = newInstance();
    UserCenterFollowServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserCenterFollowServiceImpl_Factory create(
      Provider<UserCenterFollowRepository> repositoryProvider) {
    return new UserCenterFollowServiceImpl_Factory(repositoryProvider);
  }

  public static UserCenterFollowServiceImpl newInstance() {
    return new UserCenterFollowServiceImpl();
  }
}
