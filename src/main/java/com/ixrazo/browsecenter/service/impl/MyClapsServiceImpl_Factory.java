/*
 * Creates a MyClapsServiceImpl on each get() call and sets its repository from the held provider
 * before returning it.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.MyClapsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyClapsServiceImpl_Factory implements Factory<MyClapsServiceImpl> {
  private final Provider<MyClapsRepository> repositoryProvider;

  public MyClapsServiceImpl_Factory(Provider<MyClapsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyClapsServiceImpl get() {
    MyClapsServiceImpl instance = new MyClapsServiceImpl();
    // Until this line the new service has no repository.
    MyClapsServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MyClapsServiceImpl_Factory create(
      Provider<MyClapsRepository> repositoryProvider) {
    return new MyClapsServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Bypasses injection; the caller must supply the repository before using the returned service.
   */
  public static MyClapsServiceImpl newInstance() {
    return new MyClapsServiceImpl();
  }
}
