/*
 * Builds VerificationCodeLoginServiceImpl objects for Dagger. get() creates the service with its
 * no-argument constructor, then writes the repository from the stored provider through
 * VerificationCodeLoginServiceImpl_MembersInjector.injectRepository. create() wraps a repository
 * provider in a new factory, and each get() yields a separate service.
 */
package com.ixrazo.logincenter.service.impl;

import com.ixrazo.logincenter.data.repository.VerificationCodeLoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationCodeLoginServiceImpl_Factory implements Factory<VerificationCodeLoginServiceImpl> {
  private final Provider<VerificationCodeLoginRepository> repositoryProvider;

  public VerificationCodeLoginServiceImpl_Factory(
      Provider<VerificationCodeLoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerificationCodeLoginServiceImpl get() {
    // The object is made first since the repository goes into a field, not into the constructor;
    // it is returned only after that field is set.
    VerificationCodeLoginServiceImpl instance = newInstance();
    VerificationCodeLoginServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static VerificationCodeLoginServiceImpl_Factory create(
      Provider<VerificationCodeLoginRepository> repositoryProvider) {
    return new VerificationCodeLoginServiceImpl_Factory(repositoryProvider);
  }

  public static VerificationCodeLoginServiceImpl newInstance() {
    return new VerificationCodeLoginServiceImpl();
  }
}
