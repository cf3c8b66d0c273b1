/*
 * Creates LuckTimeServiceImpl objects: get builds one through newInstance, then hands it together
 * with a repository from the provider to the members injector's static setter. A new service is
 * returned on every call.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.LuckTimeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LuckTimeServiceImpl_Factory implements Factory<LuckTimeServiceImpl> {
  private final Provider<LuckTimeRepository> repositoryProvider;

  public LuckTimeServiceImpl_Factory(Provider<LuckTimeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LuckTimeServiceImpl get() {
    LuckTimeServiceImpl instance = newInstance();
    // Repository lookup happens per call, so whether two services share a repository is decided by
    // the provider, not by this factory.
    LuckTimeServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static LuckTimeServiceImpl_Factory create(
      Provider<LuckTimeRepository> repositoryProvider) {
    return new LuckTimeServiceImpl_Factory(repositoryProvider);
  }

  public static LuckTimeServiceImpl newInstance() {
    return new LuckTimeServiceImpl();
  }
}
