/*
 * Writes the repository into a LoginRegistrationPageServiceImpl that already exists.
 * injectMembers() takes one value from the stored provider and passes it to the static
 * injectRepository. The matching factory also calls that method from get(), so both routes set the
 * same field the same way.
 */
package com.ixrazo.logincenter.service.impl;

import com.ixrazo.logincenter.data.repository.LoginRegistrationPageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRegistrationPageServiceImpl_MembersInjector implements MembersInjector<LoginRegistrationPageServiceImpl> {
  private final Provider<LoginRegistrationPageRepository> repositoryProvider;

  public LoginRegistrationPageServiceImpl_MembersInjector(
      Provider<LoginRegistrationPageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LoginRegistrationPageServiceImpl> create(
      Provider<LoginRegistrationPageRepository> repositoryProvider) {
    return new LoginRegistrationPageServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LoginRegistrationPageServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * The field is assigned directly, so it has to be visible within this package; null is accepted
   * without a check.
   */
  public static void injectRepository(LoginRegistrationPageServiceImpl instance,
      LoginRegistrationPageRepository repository) {
    instance.repository = repository;
  }
}
