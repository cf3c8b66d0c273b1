/*
 * Produces UserClapCoinService by routing an implementation from the stored provider through the
 * module's provideService. get() repeats this each time it is called. The static provideService
 * applies the module to an implementation the caller supplies.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserClapCoinService;
import com.ixrazo.usercenter.service.impl.UserClapCoinServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserClapCoinModule_ProvideServiceFactory implements Factory<UserClapCoinService> {
  private final UserClapCoinModule module;

  private final Provider<UserClapCoinServiceImpl> serviceProvider;

  public UserClapCoinModule_ProvideServiceFactory(UserClapCoinModule module,
      Provider<UserClapCoinServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserClapCoinService get() {
    // No result is cached, so every get() repeats the provider lookup and the module call.
    return provideService(module, serviceProvider.get());
  }

  public static UserClapCoinModule_ProvideServiceFactory create(UserClapCoinModule module,
      Provider<UserClapCoinServiceImpl> serviceProvider) {
    return new UserClapCoinModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UserClapCoinService provideService(UserClapCoinModule instance,
      UserClapCoinServiceImpl serviceImpl) {
    // If the module returns null, this throws NullPointerException with this message instead of
    // passing null on.
    return Preconditions.checkNotNull(instance.provideService(serviceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
