/*
 * Makes UserRankingModule's provideService available as a Dagger Factory. Each get pulls a
 * UserRankingServiceImpl from the provider, passes it to the module and returns the result.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserRankingService;
import com.ixrazo.usercenter.service.impl.UserRankingServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRankingModule_ProvideServiceFactory implements Factory<UserRankingService> {
  private final UserRankingModule module;

  // The provider is called again on each get, so this factory does no caching and reuse depends on
  // the provider.
  private final Provider<UserRankingServiceImpl> serviceProvider;

  public UserRankingModule_ProvideServiceFactory(UserRankingModule module,
      Provider<UserRankingServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserRankingService get() {
    return provideService(module, serviceProvider.get());
  }

  public static UserRankingModule_ProvideServiceFactory create(UserRankingModule module,
      Provider<UserRankingServiceImpl> serviceProvider) {
    return new UserRankingModule_ProvideServiceFactory(module, serviceProvider);
  }

  // A static form of get for callers that already have both values; a null from the module throws
  // NullPointerException.
  public static UserRankingService provideService(UserRankingModule instance,
      UserRankingServiceImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
