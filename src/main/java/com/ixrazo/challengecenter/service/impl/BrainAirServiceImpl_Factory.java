/*
 * Produces BrainAirServiceImpl instances: each get call constructs one with no arguments, then
 * assigns its repository field from the provider. The create and newInstance helpers let callers
 * build the factory or a bare, unwired service.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.BrainAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrainAirServiceImpl_Factory implements Factory<BrainAirServiceImpl> {
  private final Provider<BrainAirRepository> repositoryProvider;

  public BrainAirServiceImpl_Factory(Provider<BrainAirRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BrainAirServiceImpl get() {
    BrainAirServiceImpl instance = newInstance();
    // The provider is called again on every get, so whether services share one repository depends
    // on how that provider is bound.
    BrainAirServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static BrainAirServiceImpl_Factory create(
      Provider<BrainAirRepository> repositoryProvider) {
    return new BrainAirServiceImpl_Factory(repositoryProvider);
  }

  public static BrainAirServiceImpl newInstance() {
    return new BrainAirServiceImpl();
  }
}
