/*
 * Builds a RegistrationServiceImpl under Dagger's Factory contract. newInstance calls the
 * no-argument constructor. get() then obtains a repository from the stored Provider and sets it
 * through RegistrationServiceImpl_MembersInjector.injectRepository.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.RegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationServiceImpl_Factory implements Factory<RegistrationServiceImpl> {
  private final Provider<RegistrationRepository> repositoryProvider;

  public RegistrationServiceImpl_Factory(Provider<RegistrationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegistrationServiceImpl get() {
    // A new service is returned on each call. The repository is injected only after construction,
    // so the constructor never sees it.
    RegistrationServiceImpl instance = newInstance();
    RegistrationServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static RegistrationServiceImpl_Factory create(
      Provider<RegistrationRepository> repositoryProvider) {
    return new RegistrationServiceImpl_Factory(repositoryProvider);
  }

  public static RegistrationServiceImpl newInstance() {
    return new RegistrationServiceImpl();
  }
}
