/*
 * Injects a PersonalCenterRepository into an existing PersonalCenterServiceImpl. The instance path
 * takes the repository from its provider. The static injectRepository lets
 * PersonalCenterServiceImpl_Factory set the same field right after construction without building
 * an injector.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.PersonalCenterRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCenterServiceImpl_MembersInjector implements MembersInjector<PersonalCenterServiceImpl> {
  private final Provider<PersonalCenterRepository> repositoryProvider;

  public PersonalCenterServiceImpl_MembersInjector(
      Provider<PersonalCenterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PersonalCenterServiceImpl> create(
      Provider<PersonalCenterRepository> repositoryProvider) {
    return new PersonalCenterServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(PersonalCenterServiceImpl instance) {
    // A new provider lookup happens on every injection, and any repository set earlier on the
    // instance is overwritten.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(PersonalCenterServiceImpl instance,
      PersonalCenterRepository repository) {
    // Plain field assignment within the package, so the field needs package or wider visibility
    // and receives null if the repository is null.
    instance.repository = repository;
  }
}
