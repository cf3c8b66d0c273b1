/*
 * Injects a MyClapsRepository into an already built MyClapsServiceImpl. The static
 * injectRepository holds the one assignment, which MyClapsServiceImpl_Factory also uses.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.MyClapsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyClapsServiceImpl_MembersInjector
    implements MembersInjector<MyClapsServiceImpl> {
  private final Provider<MyClapsRepository> repositoryProvider;

  public MyClapsServiceImpl_MembersInjector(Provider<MyClapsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(MyClapsServiceImpl instance) {
    // Reads the provider anew on every call, so injecting twice may swap in a different
    // repository.
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<MyClapsServiceImpl> create(
      Provider<MyClapsRepository> repositoryProvider) {
    return new MyClapsServiceImpl_MembersInjector(repositoryProvider);
  }

  public static void injectRepository(
      MyClapsServiceImpl instance, MyClapsRepository repository) {
    // Plain assignment with no null check.
    instance.repository = repository;
  }
}
