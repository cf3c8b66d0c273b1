/*
 * Sets the repository of a VerificationCodeBindPhoneServiceImpl after it has been built. On each
 * call, injectMembers() takes one repository from the stored provider and delegates to the static
 * injectRepository. The factory's get() also calls that method, so the field is written in a
 * single place for both routes.
 */
package com.ixrazo.logincenter.service.impl;

import com.ixrazo.logincenter.data.repository.VerificationCodeBindPhoneRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationCodeBindPhoneServiceImpl_MembersInjector implements MembersInjector<VerificationCodeBindPhoneServiceImpl> {
  private final Provider<VerificationCodeBindPhoneRepository> repositoryProvider;

  public VerificationCodeBindPhoneServiceImpl_MembersInjector(
      Provider<VerificationCodeBindPhoneRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<VerificationCodeBindPhoneServiceImpl> create(
      Provider<VerificationCodeBindPhoneRepository> repositoryProvider) {
    return new VerificationCodeBindPhoneServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(VerificationCodeBindPhoneServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Direct assignment, so the field must be reachable from this package; null passes through
   * unchecked.
   */
  public static void injectRepository(VerificationCodeBindPhoneServiceImpl instance,
      VerificationCodeBindPhoneRepository repository) {
    instance.repository = repository;
  }
}
