/*
 * Sets the repository field of a UserRankingServiceImpl from a stored provider, so an instance
 * that already exists receives its dependency after it is constructed.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserRankingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRankingServiceImpl_MembersInjector implements MembersInjector<UserRankingServiceImpl> {
  private final Provider<UserRankingRepository> repositoryProvider;

  public UserRankingServiceImpl_MembersInjector(Provider<UserRankingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserRankingServiceImpl> create(
      Provider<UserRankingRepository> repositoryProvider) {
    return new UserRankingServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserRankingServiceImpl instance) {
    // The provider is asked again on every call, so whether instances share one repository depends
    // on how that binding is scoped.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserRankingServiceImpl instance,
      UserRankingRepository repository) {
    instance.repository = repository;
  }
}
