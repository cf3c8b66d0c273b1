/*
 * Builds a MyUpLoadAllServiceImpl per get() call. The service is created with its no-argument
 * constructor, and its repository is then set from the provider passed to the constructor or to
 * create().
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.MyUpLoadAllRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyUpLoadAllServiceImpl_Factory implements Factory<MyUpLoadAllServiceImpl> {
  private final Provider<MyUpLoadAllRepository> repositoryProvider;

  public MyUpLoadAllServiceImpl_Factory(Provider<MyUpLoadAllRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyUpLoadAllServiceImpl get() {
    MyUpLoadAllServiceImpl instance = new MyUpLoadAllServiceImpl();
    // Field injection happens after construction, so the constructor body runs without a
    // repository.
    MyUpLoadAllServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MyUpLoadAllServiceImpl_Factory create(
      Provider<MyUpLoadAllRepository> repositoryProvider) {
    return new MyUpLoadAllServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Returns a service whose repository field is still unset.
   */
  public static MyUpLoadAllServiceImpl newInstance() {
    return new MyUpLoadAllServiceImpl();
  }
}
