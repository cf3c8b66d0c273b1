/*
 * Fills the repository field of an already-built MainServiceImpl. injectMembers uses the provider
 * held here, while the static injectRepository takes the value directly, so a factory can reuse it
 * without an injector object.
 */
package com.ixrazo.elvarix.service.impl;

import com.ixrazo.elvarix.data.repository.MainRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainServiceImpl_MembersInjector implements MembersInjector<MainServiceImpl> {
  private final Provider<MainRepository> repositoryProvider;

  public MainServiceImpl_MembersInjector(Provider<MainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MainServiceImpl> create(
      Provider<MainRepository> repositoryProvider) {
    return new MainServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MainServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(MainServiceImpl instance, MainRepository repository) {
    // Writes the field directly; a null repository is stored as given.
    instance.repository = repository;
  }
}
