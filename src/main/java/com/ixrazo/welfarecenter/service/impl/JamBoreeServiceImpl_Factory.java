/*
 * Produces JamBoreeServiceImpl objects. get makes a bare instance via newInstance, then has the
 * members injector store the provider's current repository in it before returning. The static
 * create wraps a provider in a new factory.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.JamBoreeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JamBoreeServiceImpl_Factory implements Factory<JamBoreeServiceImpl> {
  private final Provider<JamBoreeRepository> repositoryProvider;

  public JamBoreeServiceImpl_Factory(Provider<JamBoreeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public JamBoreeServiceImpl get() {
    JamBoreeServiceImpl instance = newInstance();
    // The order is fixed: the instance must exist before injectRepository can write into it, so
    // the constructor runs while the repository field is still null.
    JamBoreeServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static JamBoreeServiceImpl_Factory create(
      Provider<JamBoreeRepository> repositoryProvider) {
    return new JamBoreeServiceImpl_Factory(repositoryProvider);
  }

  public static JamBoreeServiceImpl newInstance() {
    return new JamBoreeServiceImpl();
  }
}
