/*
 * Injects an IMRepository into the repository field of an existing IMServiceImpl. The provider is
 * stored and queried only when injectMembers runs, while the static injectRepository takes the
 * value directly, letting IMServiceImpl_Factory set the field without building an injector.
 */
package com.ixrazo.messagecenter.service.impl;

import com.ixrazo.messagecenter.data.repository.IMRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMServiceImpl_MembersInjector implements MembersInjector<IMServiceImpl> {
  private final Provider<IMRepository> repositoryProvider;

  public IMServiceImpl_MembersInjector(Provider<IMRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<IMServiceImpl> create(Provider<IMRepository> repositoryProvider) {
    return new IMServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(IMServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(IMServiceImpl instance, IMRepository repository) {
    instance.repository = repository;
  }
}
