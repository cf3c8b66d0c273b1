/*
 * Builds PerfectInfoServiceImpl objects for Dagger. get() calls the no-argument constructor, then
 * sets the repository from the stored provider via
 * PerfectInfoServiceImpl_MembersInjector.injectRepository. Every get() call brings a new service
 * and a new provider lookup.
 */
package com.ixrazo.logincenter.service.impl;

import com.ixrazo.logincenter.data.repository.PerfectInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerfectInfoServiceImpl_Factory implements Factory<PerfectInfoServiceImpl> {
  private final Provider<PerfectInfoRepository> repositoryProvider;

  public PerfectInfoServiceImpl_Factory(Provider<PerfectInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PerfectInfoServiceImpl get() {
    PerfectInfoServiceImpl instance = newInstance();
    PerfectInfoServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static PerfectInfoServiceImpl_Factory create(
      Provider<PerfectInfoRepository> repositoryProvider) {
    return new PerfectInfoServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Gives a service with no repository set; get() returns a wired one.
   */
  public static PerfectInfoServiceImpl newInstance() {
    return new PerfectInfoServiceImpl();
  }
}
