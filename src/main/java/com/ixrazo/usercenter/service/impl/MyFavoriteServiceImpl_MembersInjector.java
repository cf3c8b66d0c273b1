/*
 * Sets the repository field of a MyFavoriteServiceImpl that has already been constructed.
 * injectMembers pulls the value from the stored provider. The static injectRepository takes it as
 * an argument, so the factory can reuse the same assignment.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.MyFavoriteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavoriteServiceImpl_MembersInjector implements MembersInjector<MyFavoriteServiceImpl> {
  private final Provider<MyFavoriteRepository> repositoryProvider;

  public MyFavoriteServiceImpl_MembersInjector(
      Provider<MyFavoriteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MyFavoriteServiceImpl> create(
      Provider<MyFavoriteRepository> repositoryProvider) {
    return new MyFavoriteServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MyFavoriteServiceImpl instance) {
    // Each call asks the provider again, so whether two services share one repository depends on
    // how that provider is scoped.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(MyFavoriteServiceImpl instance,
      MyFavoriteRepository repository) {
    // This writes the field directly from the same package, so repository must not be private in
    // MyFavoriteServiceImpl.
    instance.repository = repository;
  }
}
