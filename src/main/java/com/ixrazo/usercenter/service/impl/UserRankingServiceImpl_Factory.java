/*
 * Creates a UserRankingServiceImpl for Dagger's Factory contract. newInstance calls the
 * no-argument constructor. get() then obtains a repository from the stored Provider and sets it
 * through UserRankingServiceImpl_MembersInjector.injectRepository.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserRankingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRankingServiceImpl_Factory implements Factory<UserRankingServiceImpl> {
  private final Provider<UserRankingRepository> repositoryProvider;

  public UserRankingServiceImpl_Factory(Provider<UserRankingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserRankingServiceImpl get() {
    // Each call returns a new service and asks the Provider again. The repository is injected only
    // after construction finishes.
    UserRankingServiceImpl instance = newInstance();
    UserRankingServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserRankingServiceImpl_Factory create(
      Provider<UserRankingRepository> repositoryProvider) {
    return new UserRankingServiceImpl_Factory(repositoryProvider);
  }

  public static UserRankingServiceImpl newInstance() {
    return new UserRankingServiceImpl();
  }
}
