package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.MyUpLoadRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets repository on an existing service. Each injectMembers call asks the provider again and
 * overwrites any earlier repository.
 */
public final class MyUpLoadServiceImpl_MembersInjector
    implements MembersInjector<MyUpLoadServiceImpl> {
  private final Provider<MyUpLoadRepository> repositoryProvider;

  public MyUpLoadServiceImpl_MembersInjector(
      Provider<MyUpLoadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(MyUpLoadServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<MyUpLoadServiceImpl> create(
      Provider<MyUpLoadRepository> repositoryProvider) {
    return new MyUpLoadServiceImpl_MembersInjector(repositoryProvider);
  }

  /**
   * Writes the field directly, so repository has to stay visible to this package. Null is kept as
   * given.
   */
  public static void injectRepository(
      MyUpLoadServiceImpl instance, MyUpLoadRepository repository) {
    instance.repository = repository;
  }
}
