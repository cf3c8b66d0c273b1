/*
 * Creates a MySubscriptionsServiceImpl for Dagger's Factory contract. newInstance runs the
 * no-argument constructor. get() then fetches a repository from the stored Provider and sets it
 * with MySubscriptionsServiceImpl_MembersInjector.injectRepository, so the field write lives in
 * one place.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.MySubscriptionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MySubscriptionsServiceImpl_Factory implements Factory<MySubscriptionsServiceImpl> {
  private final Provider<MySubscriptionsRepository> repositoryProvider;

  public MySubscriptionsServiceImpl_Factory(
      Provider<MySubscriptionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MySubscriptionsServiceImpl get() {
    // Each call builds a separate service and asks the Provider again. Nothing injected is
    // available inside the constructor.
    MySubscriptionsServiceImpl instance = newInstance();
    MySubscriptionsServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MySubscriptionsServiceImpl_Factory create(
      Provider<MySubscriptionsRepository> repositoryProvider) {
    return new MySubscriptionsServiceImpl_Factory(repositoryProvider);
  }

  public static MySubscriptionsServiceImpl newInstance() {
    return new MySubscriptionsServiceImpl();
  }
}
