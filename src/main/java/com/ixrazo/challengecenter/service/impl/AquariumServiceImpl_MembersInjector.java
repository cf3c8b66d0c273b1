/*
 * Sets the repository field on an AquariumServiceImpl that already exists. injectMembers fetches a
 * repository from the stored provider, while the static injectRepository takes a value the caller
 * already has, which is how the factory uses it.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.AquariumRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AquariumServiceImpl_MembersInjector implements MembersInjector<AquariumServiceImpl> {
  private final Provider<AquariumRepository> repositoryProvider;

  public AquariumServiceImpl_MembersInjector(Provider<AquariumRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AquariumServiceImpl> create(
      Provider<AquariumRepository> repositoryProvider) {
    return new AquariumServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AquariumServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(AquariumServiceImpl instance,
      AquariumRepository repository) {
    // This is a direct field write, so the repository field must not be private and must be
    // reachable from this package.
    instance.repository = repository;
  }
}
