/*
 * Exposes JoinClapteamModule's provideService as a Dagger Factory. Each get asks the provider for
 * a JoinClapteamServiceImpl, hands it to the module and returns the module's result.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.JoinClapteamService;
import com.ixrazo.usercenter.service.impl.JoinClapteamServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JoinClapteamModule_ProvideServiceFactory implements Factory<JoinClapteamService> {
  private final JoinClapteamModule module;

  // This provider is consulted on every get call, so a fresh or a shared implementation depends
  // entirely on how it was built.
  private final Provider<JoinClapteamServiceImpl> serviceProvider;

  public JoinClapteamModule_ProvideServiceFactory(JoinClapteamModule module,
      Provider<JoinClapteamServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public JoinClapteamService get() {
    return provideService(module, serviceProvider.get());
  }

  public static JoinClapteamModule_ProvideServiceFactory create(JoinClapteamModule module,
      Provider<JoinClapteamServiceImpl> serviceProvider) {
    return new JoinClapteamModule_ProvideServiceFactory(module, serviceProvider);
  }

  // A static helper that get delegates to; a null returned by the module is turned into a
  // NullPointerException carrying this message.
  public static JoinClapteamService provideService(JoinClapteamModule instance,
      JoinClapteamServiceImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
