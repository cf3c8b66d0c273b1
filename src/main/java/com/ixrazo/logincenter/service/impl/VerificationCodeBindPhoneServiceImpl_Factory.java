/*
 * Produces VerificationCodeBindPhoneServiceImpl objects for Dagger in two steps. The no-argument
 * constructor makes the object, then
 * VerificationCodeBindPhoneServiceImpl_MembersInjector.injectRepository sets its repository from
 * the stored provider. The static create() wraps a provider in a new factory, and every get() call
 * builds another service and asks the provider again.
 */
package com.ixrazo.logincenter.service.impl;

import com.ixrazo.logincenter.data.repository.VerificationCodeBindPhoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationCodeBindPhoneServiceImpl_Factory implements Factory<VerificationCodeBindPhoneServiceImpl> {
  private final Provider<VerificationCodeBindPhoneRepository> repositoryProvider;

  public VerificationCodeBindPhoneServiceImpl_Factory(
      Provider<VerificationCodeBindPhoneRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerificationCodeBindPhoneServiceImpl get() {
    VerificationCodeBindPhoneServiceImpl instance = newInstance();
    VerificationCodeBindPhoneServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static VerificationCodeBindPhoneServiceImpl_Factory create(
      Provider<VerificationCodeBindPhoneRepository> repositoryProvider) {
    return new VerificationCodeBindPhoneServiceImpl_Factory(repositoryProvider);
  }

  /**
   * The returned service has no repository until injection runs.
   */
  public static VerificationCodeBindPhoneServiceImpl newInstance() {
    return new VerificationCodeBindPhoneServiceImpl();
  }
}
