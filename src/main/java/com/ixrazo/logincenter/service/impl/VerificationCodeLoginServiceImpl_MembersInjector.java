/*
 * Writes the repository into a VerificationCodeLoginServiceImpl that was created elsewhere.
 * injectMembers() reads the stored provider once per call and hands the value to the static
 * injectRepository. The factory's get() also uses that method, so both paths set the field
 * identically.
 */
package com.ixrazo.logincenter.service.impl;

import com.ixrazo.logincenter.data.repository.VerificationCodeLoginRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationCodeLoginServiceImpl_MembersInjector implements MembersInjector<VerificationCodeLoginServiceImpl> {
  private final Provider<VerificationCodeLoginRepository> repositoryProvider;

  public VerificationCodeLoginServiceImpl_MembersInjector(
      Provider<VerificationCodeLoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<VerificationCodeLoginServiceImpl> create(
      Provider<VerificationCodeLoginRepository> repositoryProvider) {
    return new VerificationCodeLoginServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(VerificationCodeLoginServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * The field is assigned directly with no null check; injecting again overwrites the earlier
   * repository.
   */
  public static void injectRepository(VerificationCodeLoginServiceImpl instance,
      VerificationCodeLoginRepository repository) {
    instance.repository = repository;
  }
}
