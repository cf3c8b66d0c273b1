/*
 * Fills the repository field of a MyGiftsServiceImpl. injectMembers reads the provider kept since
 * construction of this injector and hands the value to the static injectRepository. The factory
 * also calls that method when it builds a new service.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.MyGiftsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGiftsServiceImpl_MembersInjector implements MembersInjector<MyGiftsServiceImpl> {
  private final Provider<MyGiftsRepository> repositoryProvider;

  public MyGiftsServiceImpl_MembersInjector(Provider<MyGiftsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MyGiftsServiceImpl> create(
      Provider<MyGiftsRepository> repositoryProvider) {
    return new MyGiftsServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MyGiftsServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(MyGiftsServiceImpl instance,
      MyGiftsRepository repository) {
    // Direct assignment from this class requires the field not to be private; calling it again on
    // the same service replaces the earlier repository.
    instance.repository = repository;
  }
}
