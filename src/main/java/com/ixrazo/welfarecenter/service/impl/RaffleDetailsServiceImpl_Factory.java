/*
 * Makes RaffleDetailsServiceImpl instances for Dagger in two steps. get constructs an empty
 * service through newInstance. It then calls the members injector's static injectRepository with
 * the repository currently returned by the provider, so callers receive a service whose field is
 * already set.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.RaffleDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RaffleDetailsServiceImpl_Factory implements Factory<RaffleDetailsServiceImpl> {
  private final Provider<RaffleDetailsRepository> repositoryProvider;

  public RaffleDetailsServiceImpl_Factory(Provider<RaffleDetailsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RaffleDetailsServiceImpl get() {
    RaffleDetailsServiceImpl instance = newInstance();
    // Injection follows construction, so the service's constructor runs while repository is still
    // null; every get fetches the provider's value anew.
    RaffleDetailsServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static RaffleDetailsServiceImpl_Factory create(
      Provider<RaffleDetailsRepository> repositoryProvider) {
    return new RaffleDetailsServiceImpl_Factory(repositoryProvider);
  }

  public static RaffleDetailsServiceImpl newInstance() {
    return new RaffleDetailsServiceImpl();
  }
}
