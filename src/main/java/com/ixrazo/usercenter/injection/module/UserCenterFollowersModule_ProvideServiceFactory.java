/*
 * Presents the module's UserCenterFollowersService binding as a Factory. The module and the
 * implementation provider are stored unchanged. Each get() fetches an implementation and lets the
 * module decide what to return. The static provideService performs that module step for a caller
 * already holding an implementation.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserCenterFollowersService;
import com.ixrazo.usercenter.service.impl.UserCenterFollowersServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCenterFollowersModule_ProvideServiceFactory implements Factory<UserCenterFollowersService> {
  private final UserCenterFollowersModule module;

  private final Provider<UserCenterFollowersServiceImpl> serviceProvider;

  public UserCenterFollowersModule_ProvideServiceFactory(UserCenterFollowersModule module,
      Provider<UserCenterFollowersServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserCenterFollowersService get() {
    // Nothing is memoised, so each call goes back to serviceProvider and the module.
    return provideService(module, serviceProvider.get());
  }

  public static UserCenterFollowersModule_ProvideServiceFactory create(
      UserCenterFollowersModule module,
      Provider<UserCenterFollowersServiceImpl> serviceProvider) {
    return new UserCenterFollowersModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UserCenterFollowersService provideService(UserCenterFollowersModule instance,
      UserCenterFollowersServiceImpl serviceImpl) {
    // A null result from the module is refused with NullPointerException and this message rather
    // than returned.
    return Preconditions.checkNotNull(instance.provideService(serviceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
