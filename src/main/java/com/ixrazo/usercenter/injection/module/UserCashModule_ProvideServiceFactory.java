/*
 * Supplies UserCashService by passing an implementation from the provider to the module's
 * provideService. get() does this on every call. The static provideService runs just the module
 * step on a given implementation.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserCashService;
import com.ixrazo.usercenter.service.impl.UserCashServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCashModule_ProvideServiceFactory implements Factory<UserCashService> {
  private final UserCashModule module;

  private final Provider<UserCashServiceImpl> serviceProvider;

  public UserCashModule_ProvideServiceFactory(UserCashModule module,
      Provider<UserCashServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserCashService get() {
    // Every get() re-queries the provider and the module; no value is retained.
    return provideService(module, serviceProvider.get());
  }

  public static UserCashModule_ProvideServiceFactory create(UserCashModule module,
      Provider<UserCashServiceImpl> serviceProvider) {
    return new UserCashModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UserCashService provideService(UserCashModule instance,
      UserCashServiceImpl serviceImpl) {
    // Throws NullPointerException with this message if the module returns null for the
    // implementation.
    return Preconditions.checkNotNull(instance.provideService(serviceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
