/*
 * Produces a CcReViewServiceImpl per get() call by constructing it empty and then setting its
 * repository field from the stored provider.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.CcReViewRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CcReViewServiceImpl_Factory implements Factory<CcReViewServiceImpl> {
  private final Provider<CcReViewRepository> repositoryProvider;

  public CcReViewServiceImpl_Factory(Provider<CcReViewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CcReViewServiceImpl get() {
    CcReViewServiceImpl instance = new CcReViewServiceImpl();
    // The repository is assigned after construction, so the constructor itself never sees it.
    CcReViewServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static CcReViewServiceImpl_Factory create(
      Provider<CcReViewRepository> repositoryProvider) {
    return new CcReViewServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Leaves repository unset; it has to be assigned before the service uses it.
   */
  public static CcReViewServiceImpl newInstance() {
    return new CcReViewServiceImpl();
  }
}
