/*
 * Sets the repository on a JoinClapteamServiceImpl that already exists, under Dagger's
 * MembersInjector contract. injectMembers draws one value from the stored Provider and passes it
 * to the static injectRepository, which JoinClapteamServiceImpl_Factory also relies on.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.JoinClapteamRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinClapteamServiceImpl_MembersInjector implements MembersInjector<JoinClapteamServiceImpl> {
  private final Provider<JoinClapteamRepository> repositoryProvider;

  public JoinClapteamServiceImpl_MembersInjector(
      Provider<JoinClapteamRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<JoinClapteamServiceImpl> create(
      Provider<JoinClapteamRepository> repositoryProvider) {
    return new JoinClapteamServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(JoinClapteamServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so repository must stay visible to this package. A null is stored
   * as given, and calling again replaces the earlier value.
   */
  public static void injectRepository(
      JoinClapteamServiceImpl instance, JoinClapteamRepository repository) {
    instance.repository = repository;
  }
}
