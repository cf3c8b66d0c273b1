/*
 * Builds an AquariumServiceImpl by calling its no-argument constructor and then setting its
 * repository field with a value from the stored provider. Each get call creates a new service
 * instance and wires it this way.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.AquariumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AquariumServiceImpl_Factory implements Factory<AquariumServiceImpl> {
  private final Provider<AquariumRepository> repositoryProvider;

  public AquariumServiceImpl_Factory(Provider<AquariumRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AquariumServiceImpl get() {
    AquariumServiceImpl instance = newInstance();
    // This runs after construction, so the constructor executes before the repository field is
    // assigned.
    AquariumServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static AquariumServiceImpl_Factory create(
      Provider<AquariumRepository> repositoryProvider) {
    return new AquariumServiceImpl_Factory(repositoryProvider);
  }

  public static AquariumServiceImpl newInstance() {
    return new AquariumServiceImpl();
  }
}
