/*
 * Supplies the UserVerifyEmailService binding. get() takes a UserVerifyEmailServiceImpl from its
 * provider and passes it to the module's provideService. The module's return value is rejected if
 * it is null. The static provideService runs the same module call for a caller that already holds
 * an implementation.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserVerifyEmailService;
import com.ixrazo.usercenter.service.impl.UserVerifyEmailServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVerifyEmailModule_ProvideServiceFactory implements Factory<UserVerifyEmailService> {
  /**
   * Module instance whose provideService decides which object is handed out for the interface.
   */
  private final UserVerifyEmailModule module;

  private final Provider<UserVerifyEmailServiceImpl> serviceProvider;

  public UserVerifyEmailModule_ProvideServiceFactory(
      UserVerifyEmailModule module, Provider<UserVerifyEmailServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserVerifyEmailService get() {
    // Each get() calls serviceProvider.get() once and then takes the same static path that outside
    // callers use.
    return provideService(module, serviceProvider.get());
  }

  public static UserVerifyEmailModule_ProvideServiceFactory create(
      UserVerifyEmailModule module, Provider<UserVerifyEmailServiceImpl> serviceProvider) {
    return new UserVerifyEmailModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UserVerifyEmailService provideService(
      UserVerifyEmailModule instance, UserVerifyEmailServiceImpl service) {
    // A null from the module throws NullPointerException with this message rather than reaching
    // the injection site.
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
