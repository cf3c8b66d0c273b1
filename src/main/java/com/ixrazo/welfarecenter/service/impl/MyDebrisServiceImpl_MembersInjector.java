/*
 * Gives an existing MyDebrisServiceImpl its repository. injectMembers obtains one from the held
 * provider and routes it through the static injectRepository. The factory calls that static method
 * itself right after construction.
 */
package com.ixrazo.welfarecenter.service.impl;

import com.ixrazo.welfarecenter.data.repository.MyDebrisRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDebrisServiceImpl_MembersInjector implements MembersInjector<MyDebrisServiceImpl> {
  private final Provider<MyDebrisRepository> repositoryProvider;

  public MyDebrisServiceImpl_MembersInjector(Provider<MyDebrisRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MyDebrisServiceImpl> create(
      Provider<MyDebrisRepository> repositoryProvider) {
    return new MyDebrisServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MyDebrisServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(MyDebrisServiceImpl instance, MyDebrisRepository repository) {
    // Writes the field from outside its class, so the field needs package visibility; injecting
    // twice leaves only the second repository.
    instance.repository = repository;
  }
}
