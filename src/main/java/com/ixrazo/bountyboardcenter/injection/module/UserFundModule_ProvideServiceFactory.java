/*
 * Factory for UserFundService that forwards a UserFundServiceImpl from its provider into
 * UserFundModule.provideService and returns the checked result.
 */
package com.ixrazo.bountyboardcenter.injection.module;

import com.ixrazo.bountyboardcenter.service.UserFundService;
import com.ixrazo.bountyboardcenter.service.impl.UserFundServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserFundModule_ProvideServiceFactory implements Factory<UserFundService> {
  private final UserFundModule module;

  private final Provider<UserFundServiceImpl> serviceProvider;

  public UserFundModule_ProvideServiceFactory(UserFundModule module,
      Provider<UserFundServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserFundService get() {
    // The provider is consulted on each call, so this factory adds no scoping of its own.
    return provideService(module, serviceProvider.get());
  }

  public static UserFundModule_ProvideServiceFactory create(UserFundModule module,
      Provider<UserFundServiceImpl> serviceProvider) {
    return new UserFundModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static UserFundService provideService(UserFundModule instance,
      UserFundServiceImpl service) {
    // A null from the module throws NullPointerException with the message, so the service type is
    // always delivered non-null.
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
