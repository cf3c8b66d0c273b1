/*
 * Produces UserVerifyPhoneServiceImpl objects in two steps: newInstance calls the no-argument
 * constructor, then get() hands a repository from the stored provider to
 * UserVerifyPhoneServiceImpl_MembersInjector, which sets the field.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserVerifyPhoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserVerifyPhoneServiceImpl_Factory implements Factory<UserVerifyPhoneServiceImpl> {
  private final Provider<UserVerifyPhoneRepository> repositoryProvider;

  public UserVerifyPhoneServiceImpl_Factory(
      Provider<UserVerifyPhoneRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserVerifyPhoneServiceImpl get() {
    UserVerifyPhoneServiceImpl instance = newInstance();
    // The provider is read once for each get() call, so each service built here is paired with
    // whatever that binding yields at that moment.
    UserVerifyPhoneServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserVerifyPhoneServiceImpl_Factory create(
      Provider<UserVerifyPhoneRepository> repositoryProvider) {
    return new UserVerifyPhoneServiceImpl_Factory(repositoryProvider);
  }

  public static UserVerifyPhoneServiceImpl newInstance() {
    return new UserVerifyPhoneServiceImpl();
  }
}
