/*
 * Produces a JoinClapteamServiceImpl for Dagger's Factory contract. newInstance calls the
 * no-argument constructor. get() then obtains a repository from the stored Provider and assigns it
 * through JoinClapteamServiceImpl_MembersInjector.injectRepository.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.JoinClapteamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinClapteamServiceImpl_Factory implements Factory<JoinClapteamServiceImpl> {
  private final Provider<JoinClapteamRepository> repositoryProvider;

  public JoinClapteamServiceImpl_Factory(
      Provider<JoinClapteamRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public JoinClapteamServiceImpl get() {
    // A fresh service object is made on every get(). Its repository stays unset until the next
    // line runs.
    JoinClapteamServiceImpl instance = newInstance();
    JoinClapteamServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static JoinClapteamServiceImpl_Factory create(
      Provider<JoinClapteamRepository> repositoryProvider) {
    return new JoinClapteamServiceImpl_Factory(repositoryProvider);
  }

  public static JoinClapteamServiceImpl newInstance() {
    return new JoinClapteamServiceImpl();
  }
}
