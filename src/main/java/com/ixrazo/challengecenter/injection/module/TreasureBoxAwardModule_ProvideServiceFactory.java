/*
 * Exposes TreasureBoxAwardModule.provideService as a Dagger Factory for TreasureBoxAwardService.
 * The module object and the implementation provider are fixed at construction. Each get resolves
 * the implementation first, then calls the module with it, and the static provideService checks
 * that the result is non-null before returning it.
 */
package com.ixrazo.challengecenter.injection.module;

import com.ixrazo.challengecenter.service.TreasureBoxAwardService;
import com.ixrazo.challengecenter.service.impl.TreasureBoxAwardServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TreasureBoxAwardModule_ProvideServiceFactory implements Factory<TreasureBoxAwardService> {
  private final TreasureBoxAwardModule module;

  private final Provider<TreasureBoxAwardServiceImpl> serviceProvider;

  public TreasureBoxAwardModule_ProvideServiceFactory(
      TreasureBoxAwardModule module, Provider<TreasureBoxAwardServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TreasureBoxAwardService get() {
    return provideService(module, serviceProvider.get());
  }

  /**
   * Static entry point that only calls the constructor and caches nothing, so two create calls
   * give two independent factories.
   */
  public static TreasureBoxAwardModule_ProvideServiceFactory create(
      TreasureBoxAwardModule module, Provider<TreasureBoxAwardServiceImpl> serviceProvider) {
    return new TreasureBoxAwardModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static TreasureBoxAwardService provideService(TreasureBoxAwardModule instance,
      TreasureBoxAwardServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.provideService(service), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
