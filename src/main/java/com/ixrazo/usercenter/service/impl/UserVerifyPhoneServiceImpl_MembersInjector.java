/*
 * Injects the repository into a UserVerifyPhoneServiceImpl that already exists: injectMembers
 * pulls the value from the stored provider, while the static injectRepository takes it as an
 * argument and is also called by the service's factory.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserVerifyPhoneRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserVerifyPhoneServiceImpl_MembersInjector implements MembersInjector<UserVerifyPhoneServiceImpl> {
  private final Provider<UserVerifyPhoneRepository> repositoryProvider;

  public UserVerifyPhoneServiceImpl_MembersInjector(
      Provider<UserVerifyPhoneRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserVerifyPhoneServiceImpl> create(
      Provider<UserVerifyPhoneRepository> repositoryProvider) {
    return new UserVerifyPhoneServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserVerifyPhoneServiceImpl instance) {
    // The value from the provider is not checked here and is stored exactly as returned.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserVerifyPhoneServiceImpl instance,
      UserVerifyPhoneRepository repository) {
    instance.repository = repository;
  }
}
