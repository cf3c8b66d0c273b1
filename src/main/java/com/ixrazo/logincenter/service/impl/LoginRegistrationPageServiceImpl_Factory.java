/*
 * Supplies LoginRegistrationPageServiceImpl instances to Dagger. get() builds one with the
 * no-argument constructor, then hands it and the provider's repository to
 * LoginRegistrationPageServiceImpl_MembersInjector.injectRepository. create() is the static entry
 * that wraps a repository provider in a new factory, and each get() makes a new service.
 */
package com.ixrazo.logincenter.service.impl;

import com.ixrazo.logincenter.data.repository.LoginRegistrationPageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRegistrationPageServiceImpl_Factory implements Factory<LoginRegistrationPageServiceImpl> {
  private final Provider<LoginRegistrationPageRepository> repositoryProvider;

  public LoginRegistrationPageServiceImpl_Factory(
      Provider<LoginRegistrationPageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginRegistrationPageServiceImpl get() {
    // The repository must be set before the instance is returned, since nothing here passes it to
    // the constructor.
    LoginRegistrationPageServiceImpl instance = newInstance();
    LoginRegistrationPageServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static LoginRegistrationPageServiceImpl_Factory create(
      Provider<LoginRegistrationPageRepository> repositoryProvider) {
    return new LoginRegistrationPageServiceImpl_Factory(repositoryProvider);
  }

  public static LoginRegistrationPageServiceImpl newInstance() {
    return new LoginRegistrationPageServiceImpl();
  }
}
