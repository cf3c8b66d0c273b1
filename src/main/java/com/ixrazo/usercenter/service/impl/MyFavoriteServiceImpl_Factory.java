/*
 * Builds MyFavoriteServiceImpl objects in two steps. get calls the no-argument constructor, then
 * sets the repository field through the members injector's static setter, using a value drawn from
 * the provider on each call.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.MyFavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFavoriteServiceImpl_Factory implements Factory<MyFavoriteServiceImpl> {
  private final Provider<MyFavoriteRepository> repositoryProvider;

  public MyFavoriteServiceImpl_Factory(Provider<MyFavoriteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyFavoriteServiceImpl get() {
    // Between construction and injection the repository field is still unset, so anything that
    // uses newInstance alone gets a service without a repository.
    MyFavoriteServiceImpl instance = newInstance();
    MyFavoriteServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that simply wraps the provider; the provider is not consulted until get
   * runs.
   */
  public static MyFavoriteServiceImpl_Factory create(
      Provider<MyFavoriteRepository> repositoryProvider) {
    return new MyFavoriteServiceImpl_Factory(repositoryProvider);
  }

  public static MyFavoriteServiceImpl newInstance() {
    return new MyFavoriteServiceImpl();
  }
}
