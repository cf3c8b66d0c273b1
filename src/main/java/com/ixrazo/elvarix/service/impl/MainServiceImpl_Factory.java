/*
 * Builds ready-to-use MainServiceImpl objects. get() constructs one with the no-argument
 * constructor, then fills its repository field from the supplied provider through
 * MainServiceImpl_MembersInjector.
 */
package com.ixrazo.elvarix.service.impl;

import com.ixrazo.elvarix.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainServiceImpl_Factory implements Factory<MainServiceImpl> {
  private final Provider<MainRepository> repositoryProvider;

  public MainServiceImpl_Factory(Provider<MainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainServiceImpl get() {
    MainServiceImpl instance = newInstance();
    // The repository is set only after construction, so it is not available inside the
    // constructor. Each get() asks the provider again.
    MainServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MainServiceImpl_Factory create(
      Provider<MainRepository> repositoryProvider) {
    return new MainServiceImpl_Factory(repositoryProvider);
  }

  public static MainServiceImpl newInstance() {
    return new MainServiceImpl();
  }
}
