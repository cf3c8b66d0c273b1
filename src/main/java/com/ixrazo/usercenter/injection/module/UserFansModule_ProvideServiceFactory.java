/*
 * Supplies UserFansService by handing the module an implementation taken from the stored provider.
 * get() does so on every call. The static provideService performs only the module step for a given
 * implementation.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserFansService;
import com.ixrazo.usercenter.service.impl.UserFansServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserFansModule_ProvideServiceFactory implements Factory<UserFansService> {
  private final UserFansModule module;

  private final Provider<UserFansServiceImpl> serviceProvider;

  public UserFansModule_ProvideServiceFactory(UserFansModule module,
      Provider<UserFansServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserFansService get() {
    // Each call fetches again from serviceProvider; nothing is held between calls.
    return provideService(module, serviceProvider.get());
  }

  public static UserFansModule_ProvideServiceFactory create(UserFansModule module,
      Provider<UserFansServiceImpl> serviceProvider) {
    return new UserFansModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UserFansService provideService(UserFansModule instance,
      UserFansServiceImpl serviceImpl) {
    // A null returned by the module becomes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideService(serviceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
