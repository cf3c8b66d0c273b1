/*
 * Supplies RaffleListServiceImpl objects. get constructs a service with no arguments, then uses
 * the members injector's static method to store the provider's repository in it before returning.
 * create wraps a provider in a factory, and newInstance returns a service without injection.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.RaffleListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RaffleListServiceImpl_Factory implements Factory<RaffleListServiceImpl> {
  private final Provider<RaffleListRepository> repositoryProvider;

  public RaffleListServiceImpl_Factory(Provider<RaffleListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RaffleListServiceImpl get() {
    RaffleListServiceImpl instance = newInstance();
    // The service exists before its repository is set, so the constructor observes null. The
    // provider is asked once for each get call.
    RaffleListServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static RaffleListServiceImpl_Factory create(
      Provider<RaffleListRepository> repositoryProvider) {
    return new RaffleListServiceImpl_Factory(repositoryProvider);
  }

  public static RaffleListServiceImpl newInstance() {
    return new RaffleListServiceImpl();
  }
}
