/*
 * Builds UserVerifyEmailServiceImpl objects that are ready to use: get creates a bare instance
 * with the no-argument constructor, then calls the members injector's static setter to fill its
 * repository from the held provider.
 */
package com.ixrazo.usercenter.service.impl;

import com.ixrazo.usercenter.data.repository.UserVerifyEmailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserVerifyEmailServiceImpl_Factory implements Factory<UserVerifyEmailServiceImpl> {
  private final Provider<UserVerifyEmailRepository> repositoryProvider;

  public UserVerifyEmailServiceImpl_Factory(
      Provider<UserVerifyEmailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserVerifyEmailServiceImpl get() {
    // newInstance alone returns an object whose repository is still unset; only get fills it, and
    // it does so before returning.
    UserVerifyEmailServiceImpl instance = newInstance();
    UserVerifyEmailServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserVerifyEmailServiceImpl_Factory create(
      Provider<UserVerifyEmailRepository> repositoryProvider) {
    return new UserVerifyEmailServiceImpl_Factory(repositoryProvider);
  }

  public static UserVerifyEmailServiceImpl newInstance() {
    return new UserVerifyEmailServiceImpl();
  }
}
