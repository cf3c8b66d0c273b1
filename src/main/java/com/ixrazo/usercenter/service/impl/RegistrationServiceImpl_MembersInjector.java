/*
 * Injects the repository into a RegistrationServiceImpl that already exists, under Dagger's
 * MembersInjector contract. injectMembers reads one value from the stored Provider and passes it
 * to the static injectRepository, the same setter RegistrationServiceImpl_Factory uses.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.RegistrationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationServiceImpl_MembersInjector implements MembersInjector<RegistrationServiceImpl> {
  private final Provider<RegistrationRepository> repositoryProvider;

  public RegistrationServiceImpl_MembersInjector(
      Provider<RegistrationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RegistrationServiceImpl> create(
      Provider<RegistrationRepository> repositoryProvider) {
    return new RegistrationServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RegistrationServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so repository must stay visible to this package. The value is
   * stored unchecked, and a later call replaces it.
   */
  public static void injectRepository(
      RegistrationServiceImpl instance, RegistrationRepository repository) {
    instance.repository = repository;
  }
}
