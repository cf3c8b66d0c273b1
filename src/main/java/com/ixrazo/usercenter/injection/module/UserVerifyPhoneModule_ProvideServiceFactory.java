/*
 * Adapts UserVerifyPhoneModule's provideService to a Dagger Factory. Each get obtains a
 * UserVerifyPhoneServiceImpl from the provider, passes it through the module and returns the
 * result.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserVerifyPhoneService;
import com.ixrazo.usercenter.service.impl.UserVerifyPhoneServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserVerifyPhoneModule_ProvideServiceFactory implements Factory<UserVerifyPhoneService> {
  private final UserVerifyPhoneModule module;

  // The provider is queried on every get, so sharing depends on it; DaggerUserVerifyPhoneComponent
  // bypasses this path and builds a new implementation itself.
  private final Provider<UserVerifyPhoneServiceImpl> serviceProvider;

  public UserVerifyPhoneModule_ProvideServiceFactory(UserVerifyPhoneModule module,
      Provider<UserVerifyPhoneServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserVerifyPhoneService get() {
    return provideService(module, serviceProvider.get());
  }

  public static UserVerifyPhoneModule_ProvideServiceFactory create(UserVerifyPhoneModule module,
      Provider<UserVerifyPhoneServiceImpl> serviceProvider) {
    return new UserVerifyPhoneModule_ProvideServiceFactory(module, serviceProvider);
  }

  // DaggerUserVerifyPhoneComponent calls this static method directly with a new implementation; a
  // null from the module throws NullPointerException.
  public static UserVerifyPhoneService provideService(UserVerifyPhoneModule instance,
      UserVerifyPhoneServiceImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
