/*
 * Makes the module's UserCenterFollowingService binding available as a Factory. The constructor
 * keeps the module and the implementation provider. get() pulls an implementation and passes it
 * through the module each time. The static provideService runs only that module call, for callers
 * that already have an implementation.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserCenterFollowingService;
import com.ixrazo.usercenter.service.impl.UserCenterFollowingServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCenterFollowingModule_ProvideServiceFactory implements Factory<UserCenterFollowingService> {
  private final UserCenterFollowingModule module;

  private final Provider<UserCenterFollowingServiceImpl> serviceProvider;

  public UserCenterFollowingModule_ProvideServiceFactory(UserCenterFollowingModule module,
      Provider<UserCenterFollowingServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserCenterFollowingService get() {
    // The provider and the module are consulted anew on every call; results are never kept.
    return provideService(module, serviceProvider.get());
  }

  public static UserCenterFollowingModule_ProvideServiceFactory create(
      UserCenterFollowingModule module,
      Provider<UserCenterFollowingServiceImpl> serviceProvider) {
    return new UserCenterFollowingModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UserCenterFollowingService provideService(UserCenterFollowingModule instance,
      UserCenterFollowingServiceImpl serviceImpl) {
    // The module is not allowed to return null here; doing so throws NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(instance.provideService(serviceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
