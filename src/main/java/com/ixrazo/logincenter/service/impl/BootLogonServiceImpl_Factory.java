/*
 * Creates BootLogonServiceImpl objects for Dagger. get() calls the no-argument constructor, then
 * sets the repository field from the stored provider through
 * BootLogonServiceImpl_MembersInjector.injectRepository. Each get() call yields a new service and
 * a fresh request to the repository provider.
 */
package com.ixrazo.logincenter.service.impl;

import com.ixrazo.logincenter.data.repository.BootLogonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootLogonServiceImpl_Factory implements Factory<BootLogonServiceImpl> {
  private final Provider<BootLogonRepository> repositoryProvider;

  public BootLogonServiceImpl_Factory(Provider<BootLogonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BootLogonServiceImpl get() {
    BootLogonServiceImpl instance = newInstance();
    BootLogonServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static BootLogonServiceImpl_Factory create(
      Provider<BootLogonRepository> repositoryProvider) {
    return new BootLogonServiceImpl_Factory(repositoryProvider);
  }

  /**
   * The result has no repository until injectRepository runs on it.
   */
  public static BootLogonServiceImpl newInstance() {
    return new BootLogonServiceImpl();
  }
}
