/*
 * Builds MyGiftsServiceImpl objects. get calls the no-argument constructor, then sets the
 * repository through the members injector with the provider's value before returning. create only
 * stores the provider, and newInstance skips injection entirely.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.MyGiftsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyGiftsServiceImpl_Factory implements Factory<MyGiftsServiceImpl> {
  private final Provider<MyGiftsRepository> repositoryProvider;

  public MyGiftsServiceImpl_Factory(Provider<MyGiftsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyGiftsServiceImpl get() {
    MyGiftsServiceImpl instance = newInstance();
    // The repository is injected after construction, so the constructor cannot use it. The
    // provider is consulted once per get.
    MyGiftsServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MyGiftsServiceImpl_Factory create(
      Provider<MyGiftsRepository> repositoryProvider) {
    return new MyGiftsServiceImpl_Factory(repositoryProvider);
  }

  public static MyGiftsServiceImpl newInstance() {
    return new MyGiftsServiceImpl();
  }
}
