/*
 * Creates PersonalCenterServiceImpl instances. get constructs the service empty, then hands it and
 * a repository taken from the provider to the members injector's static setter. The object is
 * complete only after both steps.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.PersonalCenterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalCenterServiceImpl_Factory implements Factory<PersonalCenterServiceImpl> {
  private final Provider<PersonalCenterRepository> repositoryProvider;

  public PersonalCenterServiceImpl_Factory(Provider<PersonalCenterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PersonalCenterServiceImpl get() {
    PersonalCenterServiceImpl instance = newInstance();
    // The provider is queried once per get, so each service receives whatever the provider yields
    // at that moment.
    PersonalCenterServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static PersonalCenterServiceImpl_Factory create(
      Provider<PersonalCenterRepository> repositoryProvider) {
    return new PersonalCenterServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Returns a bare service whose repository is still null; only get performs the injection that
   * follows.
   */
  public static PersonalCenterServiceImpl newInstance() {
    return new PersonalCenterServiceImpl();
  }
}
