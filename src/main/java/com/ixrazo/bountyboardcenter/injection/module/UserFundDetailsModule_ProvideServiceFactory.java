/*
 * Produces UserFundDetailsService from UserFundDetailsModule. get fetches a
 * UserFundDetailsServiceImpl from the provider, and the static provideService passes it to the
 * module and null-checks the result.
 */
package com.ixrazo.bountyboardcenter.injection.module;

import com.ixrazo.bountyboardcenter.service.UserFundDetailsService;
import com.ixrazo.bountyboardcenter.service.impl.UserFundDetailsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserFundDetailsModule_ProvideServiceFactory implements Factory<UserFundDetailsService> {
  private final UserFundDetailsModule module;

  private final Provider<UserFundDetailsServiceImpl> serviceProvider;

  public UserFundDetailsModule_ProvideServiceFactory(UserFundDetailsModule module,
      Provider<UserFundDetailsServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserFundDetailsService get() {
    // Nothing is memoized, so two calls can return different service objects if the module or
    // provider creates new ones.
    return provideService(module, serviceProvider.get());
  }

  public static UserFundDetailsModule_ProvideServiceFactory create(UserFundDetailsModule module,
      Provider<UserFundDetailsServiceImpl> serviceProvider) {
    return new UserFundDetailsModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UserFundDetailsService provideService(UserFundDetailsModule instance,
      UserFundDetailsServiceImpl service) {
    // Also callable directly with an implementation in hand; a null from the module throws
    // NullPointerException either way.
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
