/*
 * Exposes UserInfoModule.provideService as a Factory for UserInfoService: get fetches a
 * UserInfoServiceImpl from serviceProvider, and the module's provideService decides which
 * UserInfoService is returned.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserInfoService;
import com.ixrazo.usercenter.service.impl.UserInfoServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoModule_ProvideServiceFactory implements Factory<UserInfoService> {
  private final UserInfoModule module;

  private final Provider<UserInfoServiceImpl> serviceProvider;

  public UserInfoModule_ProvideServiceFactory(UserInfoModule module, Provider<UserInfoServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static UserInfoModule_ProvideServiceFactory create(UserInfoModule module, Provider<UserInfoServiceImpl> serviceProvider) {
    return new UserInfoModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UserInfoService provideService(UserInfoModule instance, UserInfoServiceImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserInfoService get() {
    // Calls serviceProvider.get on each request, so whether the implementation is shared or new
    // each time depends on that provider, not on this factory.
    return provideService(module, serviceProvider.get());
  }
}
