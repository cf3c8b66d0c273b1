/*
 * Creates MyDebrisServiceImpl instances for Dagger. get constructs a service with no arguments,
 * then fills its repository through the members injector using whatever the provider yields.
 * create builds the factory, and newInstance returns an uninjected service.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.MyDebrisRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyDebrisServiceImpl_Factory implements Factory<MyDebrisServiceImpl> {
  private final Provider<MyDebrisRepository> repositoryProvider;

  public MyDebrisServiceImpl_Factory(Provider<MyDebrisRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyDebrisServiceImpl get() {
    MyDebrisServiceImpl instance = newInstance();
    // The repository is written after the constructor returns, so the constructor sees null; each
    // get call queries the provider once.
    MyDebrisServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MyDebrisServiceImpl_Factory create(
      Provider<MyDebrisRepository> repositoryProvider) {
    return new MyDebrisServiceImpl_Factory(repositoryProvider);
  }

  public static MyDebrisServiceImpl newInstance() {
    return new MyDebrisServiceImpl();
  }
}
