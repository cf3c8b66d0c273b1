/*
 * Fills the repository field of an existing BrainAirServiceImpl. injectMembers draws the value
 * from its provider, while the static injectRepository accepts a value directly from callers such
 * as the matching factory.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.BrainAirRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrainAirServiceImpl_MembersInjector implements MembersInjector<BrainAirServiceImpl> {
  private final Provider<BrainAirRepository> repositoryProvider;

  public BrainAirServiceImpl_MembersInjector(Provider<BrainAirRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BrainAirServiceImpl> create(
      Provider<BrainAirRepository> repositoryProvider) {
    return new BrainAirServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BrainAirServiceImpl instance) {
    // Each call requests a value from the provider and overwrites whatever repository the instance
    // held before.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(BrainAirServiceImpl instance,
      BrainAirRepository repository) {
    instance.repository = repository;
  }
}
