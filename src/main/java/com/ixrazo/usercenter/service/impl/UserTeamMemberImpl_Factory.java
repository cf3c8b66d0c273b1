/*
 * Builds a UserTeamMemberImpl in two steps: it calls the no-argument constructor, then fills the
 * repository field through UserTeamMemberImpl_MembersInjector with a value from the provider
 * stored at construction.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserTeamMemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTeamMemberImpl_Factory implements Factory<UserTeamMemberImpl> {
  private final Provider<UserTeamMemberRepository> repositoryProvider;

  public UserTeamMemberImpl_Factory(Provider<UserTeamMemberRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserTeamMemberImpl get() {
    UserTeamMemberImpl instance = newInstance();
    // The field is set only after construction, so the constructor itself cannot use repository,
    // and each get() asks the provider again.
    UserTeamMemberImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserTeamMemberImpl_Factory create(
      Provider<UserTeamMemberRepository> repositoryProvider) {
    return new UserTeamMemberImpl_Factory(repositoryProvider);
  }

  public static UserTeamMemberImpl newInstance() {
    return new UserTeamMemberImpl();
  }
}
