/*
 * Fills the repository field of an existing UserTeamMemberImpl, either from the stored provider
 * through injectMembers or from a caller-supplied value through the static injectRepository, which
 * the matching factory also calls.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserTeamMemberRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTeamMemberImpl_MembersInjector implements MembersInjector<UserTeamMemberImpl> {
  private final Provider<UserTeamMemberRepository> repositoryProvider;

  public UserTeamMemberImpl_MembersInjector(
      Provider<UserTeamMemberRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserTeamMemberImpl> create(
      Provider<UserTeamMemberRepository> repositoryProvider) {
    return new UserTeamMemberImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserTeamMemberImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserTeamMemberImpl instance,
      UserTeamMemberRepository repository) {
    // Writes the field directly, so the field must be reachable from this package, and a later
    // call replaces any earlier value.
    instance.repository = repository;
  }
}
