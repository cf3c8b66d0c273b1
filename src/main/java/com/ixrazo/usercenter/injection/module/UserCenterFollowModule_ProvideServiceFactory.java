/*
 * Wraps UserCenterFollowModule's provideService in a Dagger Factory. Each get asks the provider
 * for a UserCenterFollowServiceImpl, passes it to the module and returns the result.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserCenterFollowService;
import com.ixrazo.usercenter.service.impl.UserCenterFollowServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserCenterFollowModule_ProvideServiceFactory implements Factory<UserCenterFollowService> {
  private final UserCenterFollowModule module;

  // The provider is asked on every get, so this factory keeps no instance and any sharing is the
  // provider's own behaviour.
  private final Provider<UserCenterFollowServiceImpl> serviceProvider;

  public UserCenterFollowModule_ProvideServiceFactory(UserCenterFollowModule module,
      Provider<UserCenterFollowServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserCenterFollowService get() {
    return provideService(module, serviceProvider.get());
  }

  // Only stores the two arguments; the provider is not consulted until get is called.
  public static UserCenterFollowModule_ProvideServiceFactory create(
      UserCenterFollowModule module,
      Provider<UserCenterFollowServiceImpl> serviceProvider) {
    return new UserCenterFollowModule_ProvideServiceFactory(module, serviceProvider);
  }

  // Shared by get and by direct callers; it throws NullPointerException if the module's method
  // returns null for the given implementation.
  public static UserCenterFollowService provideService(UserCenterFollowModule instance,
      UserCenterFollowServiceImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
