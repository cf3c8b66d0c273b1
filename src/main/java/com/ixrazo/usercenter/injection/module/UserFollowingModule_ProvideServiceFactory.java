/*
 * Exposes UserFollowingService through the module's provideService method. get() draws an
 * implementation from the stored provider on each call and lets the module turn it into the
 * service. The static provideService covers callers that already have an implementation.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserFollowingService;
import com.ixrazo.usercenter.service.impl.UserFollowingServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserFollowingModule_ProvideServiceFactory implements Factory<UserFollowingService> {
  private final UserFollowingModule module;

  private final Provider<UserFollowingServiceImpl> serviceProvider;

  public UserFollowingModule_ProvideServiceFactory(UserFollowingModule module,
      Provider<UserFollowingServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserFollowingService get() {
    // Repeated get() calls each query the provider and call the module again; no instance is
    // cached.
    return provideService(module, serviceProvider.get());
  }

  public static UserFollowingModule_ProvideServiceFactory create(UserFollowingModule module,
      Provider<UserFollowingServiceImpl> serviceProvider) {
    return new UserFollowingModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UserFollowingService provideService(UserFollowingModule instance,
      UserFollowingServiceImpl serviceImpl) {
    // The module must return non-null; otherwise NullPointerException is thrown with the message
    // shown.
    return Preconditions.checkNotNull(instance.provideService(serviceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
