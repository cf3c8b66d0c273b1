/*
 * Offers UserTeamMemberModule's provideService as a Dagger Factory. Each get takes a
 * UserTeamMemberImpl from the provider, passes it to the module and returns the resulting
 * UserTeamMemberService.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.UserTeamMemberService;
import com.ixrazo.usercenter.service.impl.UserTeamMemberImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserTeamMemberModule_ProvideServiceFactory implements Factory<UserTeamMemberService> {
  private final UserTeamMemberModule module;

  // This provider is queried on each get, so whether members share one implementation depends on
  // the provider passed in.
  private final Provider<UserTeamMemberImpl> serviceProvider;

  public UserTeamMemberModule_ProvideServiceFactory(UserTeamMemberModule module,
      Provider<UserTeamMemberImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserTeamMemberService get() {
    return provideService(module, serviceProvider.get());
  }

  public static UserTeamMemberModule_ProvideServiceFactory create(UserTeamMemberModule module,
      Provider<UserTeamMemberImpl> serviceProvider) {
    return new UserTeamMemberModule_ProvideServiceFactory(module, serviceProvider);
  }

  // A static helper that get delegates to; if the module returns null, NullPointerException is
  // thrown with the message below.
  public static UserTeamMemberService provideService(UserTeamMemberModule instance,
      UserTeamMemberImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
