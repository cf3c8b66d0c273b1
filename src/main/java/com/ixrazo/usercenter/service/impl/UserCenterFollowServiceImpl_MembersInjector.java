/*
 * Sets the repository field of a UserCenterFollowServiceImpl that already exists, under Dagger's
 * MembersInjector contract. injectMembers takes a value from the Provider held since construction
 * and passes it to the static injectRepository, which UserCenterFollowServiceImpl_Factory also
 * calls.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserCenterFollowRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterFollowServiceImpl_MembersInjector implements MembersInjector<UserCenterFollowServiceImpl> {
  private final Provider<UserCenterFollowRepository> repositoryProvider;

  public UserCenterFollowServiceImpl_MembersInjector(
      Provider<UserCenterFollowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserCenterFollowServiceImpl> create(
      Provider<UserCenterFollowRepository> repositoryProvider) {
    return new UserCenterFollowServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserCenterFollowServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so repository must remain visible to this package. A null is stored
   * as given, and calling again overwrites the earlier repository.
   */
  public static void injectRepository(
      UserCenterFollowServiceImpl instance, UserCenterFollowRepository repository) {
    instance.repository = repository;
  }
}
