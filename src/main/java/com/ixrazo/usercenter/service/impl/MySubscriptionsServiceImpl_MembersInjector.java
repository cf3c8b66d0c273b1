/*
 * Fills the repository field of an existing MySubscriptionsServiceImpl for Dagger's
 * MembersInjector contract. injectMembers takes a value from the Provider kept since construction
 * and hands it to the static injectRepository, which MySubscriptionsServiceImpl_Factory also
 * calls.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.MySubscriptionsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MySubscriptionsServiceImpl_MembersInjector implements MembersInjector<MySubscriptionsServiceImpl> {
  private final Provider<MySubscriptionsRepository> repositoryProvider;

  public MySubscriptionsServiceImpl_MembersInjector(
      Provider<MySubscriptionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MySubscriptionsServiceImpl> create(
      Provider<MySubscriptionsRepository> repositoryProvider) {
    return new MySubscriptionsServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MySubscriptionsServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so repository must remain visible to this package. There is no
   * null check, and a repeat call overwrites the earlier repository.
   */
  public static void injectRepository(
      MySubscriptionsServiceImpl instance, MySubscriptionsRepository repository) {
    instance.repository = repository;
  }
}
