/*
 * Produces a new MyUpLoadFeaturedServiceImpl for each get() call. The service is constructed with
 * no arguments, and its repository is then filled through
 * MyUpLoadFeaturedServiceImpl_MembersInjector using the provider held since the factory was
 * created.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.MyUpLoadFeaturedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyUpLoadFeaturedServiceImpl_Factory
    implements Factory<MyUpLoadFeaturedServiceImpl> {
  private final Provider<MyUpLoadFeaturedRepository> repositoryProvider;

  public MyUpLoadFeaturedServiceImpl_Factory(
      Provider<MyUpLoadFeaturedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyUpLoadFeaturedServiceImpl get() {
    MyUpLoadFeaturedServiceImpl instance = new MyUpLoadFeaturedServiceImpl();
    // Because injection follows construction, nothing in the constructor can use the repository.
    MyUpLoadFeaturedServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MyUpLoadFeaturedServiceImpl_Factory create(
      Provider<MyUpLoadFeaturedRepository> repositoryProvider) {
    return new MyUpLoadFeaturedServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Gives back a service with no repository; it must be injected before the service is used.
   */
  public static MyUpLoadFeaturedServiceImpl newInstance() {
    return new MyUpLoadFeaturedServiceImpl();
  }
}
