/*
 * Builds a new DailyClipsServiceImpl on each get() call. The service is constructed with no
 * arguments, and its repository field is then filled from the provider given at creation.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.DailyClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyClipsServiceImpl_Factory implements Factory<DailyClipsServiceImpl> {
  private final Provider<DailyClipsRepository> repositoryProvider;

  public DailyClipsServiceImpl_Factory(Provider<DailyClipsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DailyClipsServiceImpl get() {
    DailyClipsServiceImpl instance = new DailyClipsServiceImpl();
    // Delegates the assignment to DailyClipsServiceImpl_MembersInjector, so both construction
    // paths set the repository the same way.
    DailyClipsServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static DailyClipsServiceImpl_Factory create(
      Provider<DailyClipsRepository> repositoryProvider) {
    return new DailyClipsServiceImpl_Factory(repositoryProvider);
  }

  /**
   * The returned service has no repository until one is injected.
   */
  public static DailyClipsServiceImpl newInstance() {
    return new DailyClipsServiceImpl();
  }
}
