/*
 * Adapts the module's UserSettingService binding into a Factory for callers that work with
 * Providers. The static provideService serves callers holding an implementation, such as the
 * user-setting component, which passes it a freshly injected implementation. Both routes end in
 * the same module call and the same null check.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserSettingService;
import com.ixrazo.usercenter.service.impl.UserSettingServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSettingModule_ProvideServiceFactory implements Factory<UserSettingService> {
  private final UserSettingModule module;

  private final Provider<UserSettingServiceImpl> serviceProvider;

  public UserSettingModule_ProvideServiceFactory(UserSettingModule module,
      Provider<UserSettingServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserSettingService get() {
    // The implementation is fetched anew each time, so no service instance persists between get()
    // calls.
    return provideService(module, serviceProvider.get());
  }

  public static UserSettingModule_ProvideServiceFactory create(UserSettingModule module,
      Provider<UserSettingServiceImpl> serviceProvider) {
    return new UserSettingModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UserSettingService provideService(UserSettingModule instance,
      UserSettingServiceImpl serviceImpl) {
    // A null from the module is rejected with NullPointerException and this message, protecting
    // callers that store the result as a presenter field.
    return Preconditions.checkNotNull(instance.provideService(serviceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
