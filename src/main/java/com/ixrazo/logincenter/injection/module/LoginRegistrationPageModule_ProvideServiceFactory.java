/*
 * Turns a LoginRegistrationPageServiceImpl into the LoginRegistrationPageService binding by
 * passing it through LoginRegistrationPageModule.provideService. get() pulls the implementation
 * from the stored provider each time it is called. The static provideService applies the same
 * module call and null check to objects the caller supplies.
 */
package com.ixrazo.logincenter.injection.module;

import com.ixrazo.logincenter.service.LoginRegistrationPageService;
import com.ixrazo.logincenter.service.impl.LoginRegistrationPageServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginRegistrationPageModule_ProvideServiceFactory
    implements Factory<LoginRegistrationPageService> {
  private final LoginRegistrationPageModule module;
  private final Provider<LoginRegistrationPageServiceImpl> serviceProvider;

  public LoginRegistrationPageModule_ProvideServiceFactory(
      LoginRegistrationPageModule module,
      Provider<LoginRegistrationPageServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginRegistrationPageService get() {
    // The module's return value is checked, not the provider's; a null from provideService throws
    // a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginRegistrationPageModule_ProvideServiceFactory create(
      LoginRegistrationPageModule module,
      Provider<LoginRegistrationPageServiceImpl> serviceProvider) {
    return new LoginRegistrationPageModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static LoginRegistrationPageService provideService(
      LoginRegistrationPageModule instance, LoginRegistrationPageServiceImpl service) {
    // Uses no provider, so a caller can wire the service from an existing module and
    // implementation with the same null rule as get().
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
