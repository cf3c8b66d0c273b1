/*
 * Fills the repository field of an existing MyUpLoadFeaturedServiceImpl. Each injectMembers call
 * fetches one value from repositoryProvider and stores it through the static injectRepository,
 * which the matching factory also calls.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.MyUpLoadFeaturedRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyUpLoadFeaturedServiceImpl_MembersInjector
    implements MembersInjector<MyUpLoadFeaturedServiceImpl> {
  private final Provider<MyUpLoadFeaturedRepository> repositoryProvider;

  public MyUpLoadFeaturedServiceImpl_MembersInjector(
      Provider<MyUpLoadFeaturedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(MyUpLoadFeaturedServiceImpl instance) {
    // Repeated calls replace the repository with whatever the provider returns at that time.
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<MyUpLoadFeaturedServiceImpl> create(
      Provider<MyUpLoadFeaturedRepository> repositoryProvider) {
    return new MyUpLoadFeaturedServiceImpl_MembersInjector(repositoryProvider);
  }

  public static void injectRepository(
      MyUpLoadFeaturedServiceImpl instance, MyUpLoadFeaturedRepository repository) {
    // Assigns without checking for null, so null is stored as given.
    instance.repository = repository;
  }
}
