/*
 * Writes a LuckTimeRepository into the repository field of a LuckTimeServiceImpl. injectMembers
 * gets the value from the stored provider, while injectRepository accepts it directly from a
 * caller such as the matching factory.
 */
package com.ixrazo.challengecenter.service.impl;

import com.ixrazo.challengecenter.data.repository.LuckTimeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LuckTimeServiceImpl_MembersInjector implements MembersInjector<LuckTimeServiceImpl> {
  private final Provider<LuckTimeRepository> repositoryProvider;

  public LuckTimeServiceImpl_MembersInjector(Provider<LuckTimeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LuckTimeServiceImpl> create(
      Provider<LuckTimeRepository> repositoryProvider) {
    return new LuckTimeServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LuckTimeServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(LuckTimeServiceImpl instance,
      LuckTimeRepository repository) {
    // This direct assignment requires the service's repository field to be non-private and visible
    // within this package.
    instance.repository = repository;
  }
}
