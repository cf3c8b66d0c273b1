/*
 * Provides UserAddressService by running an implementation from the stored provider through the
 * module's provideService. get() repeats that lookup every time. The static provideService does
 * the module call alone, for callers that already have an implementation.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserAddressService;
import com.ixrazo.usercenter.service.impl.UserAddressServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAddressModule_ProvideServiceFactory implements Factory<UserAddressService> {
  private final UserAddressModule module;

  private final Provider<UserAddressServiceImpl> serviceProvider;

  public UserAddressModule_ProvideServiceFactory(UserAddressModule module,
      Provider<UserAddressServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserAddressService get() {
    // No caching here: each get() triggers serviceProvider.get() and a fresh module call.
    return provideService(module, serviceProvider.get());
  }

  public static UserAddressModule_ProvideServiceFactory create(UserAddressModule module,
      Provider<UserAddressServiceImpl> serviceProvider) {
    return new UserAddressModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UserAddressService provideService(UserAddressModule instance,
      UserAddressServiceImpl serviceImpl) {
    // The module's return must be non-null; null is turned into NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideService(serviceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
