/*
 * Sets the repository field of an already built BootLogonServiceImpl from the stored provider.
 * injectMembers() and the service factory's get() both go through the static injectRepository, so
 * the field is written in one place.
 */
package com.ixrazo.logincenter.service.impl;

import com.ixrazo.logincenter.data.repository.BootLogonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootLogonServiceImpl_MembersInjector implements MembersInjector<BootLogonServiceImpl> {
  private final Provider<BootLogonRepository> repositoryProvider;

  public BootLogonServiceImpl_MembersInjector(Provider<BootLogonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BootLogonServiceImpl> create(
      Provider<BootLogonRepository> repositoryProvider) {
    return new BootLogonServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BootLogonServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Direct field write; a null repository is stored as is, with no check.
   */
  public static void injectRepository(BootLogonServiceImpl instance,
      BootLogonRepository repository) {
    instance.repository = repository;
  }
}
