/*
 * Exposes LuckTimeModule.provideService as a Factory<LuckTimeService>; get() obtains a
 * LuckTimeServiceImpl from the provider and lets the module return the service.
 * DaggerLuckTimeComponent uses the static provideService with an impl it creates itself.
 */
package com.ixrazo.challengecenter.injection.module;

import com.ixrazo.challengecenter.service.LuckTimeService;
import com.ixrazo.challengecenter.service.impl.LuckTimeServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LuckTimeModule_ProvideServiceFactory implements Factory<LuckTimeService> {
  private final LuckTimeModule module;

  private final Provider<LuckTimeServiceImpl> serviceProvider;

  public LuckTimeModule_ProvideServiceFactory(LuckTimeModule module,
      Provider<LuckTimeServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static LuckTimeModule_ProvideServiceFactory create(LuckTimeModule module,
      Provider<LuckTimeServiceImpl> serviceProvider) {
    return new LuckTimeModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static LuckTimeService provideService(LuckTimeModule instance,
      LuckTimeServiceImpl type) {
    // A null return from the module throws NullPointerException with this message instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(instance.provideService(type), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LuckTimeService get() {
    // Each call goes to the provider again; this factory holds no instance of its own.
    return provideService(module, serviceProvider.get());
  }
}
