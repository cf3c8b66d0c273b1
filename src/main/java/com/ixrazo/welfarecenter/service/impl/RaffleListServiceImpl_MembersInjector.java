/*
 * Injects a RaffleListRepository into a RaffleListServiceImpl that has already been built.
 * injectMembers pulls from the provider held here and delegates to the static injectRepository.
 * The factory calls that same method directly during get.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.RaffleListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RaffleListServiceImpl_MembersInjector implements MembersInjector<RaffleListServiceImpl> {
  private final Provider<RaffleListRepository> repositoryProvider;

  public RaffleListServiceImpl_MembersInjector(Provider<RaffleListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RaffleListServiceImpl> create(
      Provider<RaffleListRepository> repositoryProvider) {
    return new RaffleListServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RaffleListServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(RaffleListServiceImpl instance,
      RaffleListRepository repository) {
    // Writes the field directly, so the field must be reachable within the package; repeated calls
    // leave the service holding the last repository passed.
    instance.repository = repository;
  }
}
