/*
 * Sets the repository on an existing RaffleDetailsServiceImpl. injectMembers asks the stored
 * provider for a value each time and passes it to the static injectRepository, which is the same
 * method the factory calls after it constructs a service.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.RaffleDetailsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RaffleDetailsServiceImpl_MembersInjector implements MembersInjector<RaffleDetailsServiceImpl> {
  private final Provider<RaffleDetailsRepository> repositoryProvider;

  public RaffleDetailsServiceImpl_MembersInjector(
      Provider<RaffleDetailsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RaffleDetailsServiceImpl> create(
      Provider<RaffleDetailsRepository> repositoryProvider) {
    return new RaffleDetailsServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RaffleDetailsServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(RaffleDetailsServiceImpl instance,
      RaffleDetailsRepository repository) {
    // The field is assigned from another class in the package, so it cannot be private; a second
    // injection overwrites the first repository.
    instance.repository = repository;
  }
}
