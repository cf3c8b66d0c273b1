/*
 * Provides LoginRegistrationPageRepository objects to the injection graph. create() always returns
 * the same stateless factory held in INSTANCE, while get() and newInstance() each call the
 * repository's no-argument constructor, so every request yields a separate repository.
 */
package com.ixrazo.logincenter.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginRegistrationPageRepository_Factory implements Factory<LoginRegistrationPageRepository> {
  private static final LoginRegistrationPageRepository_Factory INSTANCE = new LoginRegistrationPageRepository_Factory();

  @Override
  public LoginRegistrationPageRepository get() {
    return new LoginRegistrationPageRepository();
  }

  public static LoginRegistrationPageRepository_Factory create() {
    return INSTANCE;
  }

  public static LoginRegistrationPageRepository newInstance() {
    return new LoginRegistrationPageRepository();
  }
}
