/*
 * Creates a MyUpLoadServiceImpl on each get() call and sets its repository field, taken from the
 * stored provider, through MyUpLoadServiceImpl_MembersInjector.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.MyUpLoadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyUpLoadServiceImpl_Factory implements Factory<MyUpLoadServiceImpl> {
  private final Provider<MyUpLoadRepository> repositoryProvider;

  public MyUpLoadServiceImpl_Factory(Provider<MyUpLoadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyUpLoadServiceImpl get() {
    MyUpLoadServiceImpl instance = new MyUpLoadServiceImpl();
    // The service has no repository until this assignment runs.
    MyUpLoadServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MyUpLoadServiceImpl_Factory create(
      Provider<MyUpLoadRepository> repositoryProvider) {
    return new MyUpLoadServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Returns an uninjected service whose repository field is still unset.
   */
  public static MyUpLoadServiceImpl newInstance() {
    return new MyUpLoadServiceImpl();
  }
}
