/*
 * Sets the repository of a MyUpLoadAllServiceImpl that already exists from the stored provider.
 * injectMembers and MyUpLoadAllServiceImpl_Factory both go through the static injectRepository for
 * the actual write.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.MyUpLoadAllRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyUpLoadAllServiceImpl_MembersInjector
    implements MembersInjector<MyUpLoadAllServiceImpl> {
  private final Provider<MyUpLoadAllRepository> repositoryProvider;

  public MyUpLoadAllServiceImpl_MembersInjector(
      Provider<MyUpLoadAllRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(MyUpLoadAllServiceImpl instance) {
    // The provider is queried once per call; its scope decides whether repeated calls share a
    // repository.
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<MyUpLoadAllServiceImpl> create(
      Provider<MyUpLoadAllRepository> repositoryProvider) {
    return new MyUpLoadAllServiceImpl_MembersInjector(repositoryProvider);
  }

  public static void injectRepository(
      MyUpLoadAllServiceImpl instance, MyUpLoadAllRepository repository) {
    // Writes the field directly with no null check, overwriting any earlier value.
    instance.repository = repository;
  }
}
