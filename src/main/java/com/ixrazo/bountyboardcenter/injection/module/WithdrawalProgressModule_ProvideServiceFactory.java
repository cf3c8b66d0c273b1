/*
 * Turns WithdrawalProgressModule into a Factory of WithdrawalProgressService, feeding an
 * implementation from its provider into the module's provideService.
 * DaggerWithdrawalProgressComponent calls the static provideService directly with an
 * implementation it builds itself, so that path never creates a factory object.
 */
package com.ixrazo.bountyboardcenter.injection.module;

import com.ixrazo.bountyboardcenter.service.WithdrawalProgressService;
import com.ixrazo.bountyboardcenter.service.impl.WithdrawalProgressServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithdrawalProgressModule_ProvideServiceFactory implements Factory<WithdrawalProgressService> {
  private final WithdrawalProgressModule module;

  private final Provider<WithdrawalProgressServiceImpl> serviceProvider;

  public WithdrawalProgressModule_ProvideServiceFactory(WithdrawalProgressModule module,
      Provider<WithdrawalProgressServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WithdrawalProgressService get() {
    // Asks the provider for a fresh implementation on every call; no value is kept between calls.
    return provideService(module, serviceProvider.get());
  }

  public static WithdrawalProgressModule_ProvideServiceFactory create(
      WithdrawalProgressModule module,
      Provider<WithdrawalProgressServiceImpl> serviceProvider) {
    return new WithdrawalProgressModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static WithdrawalProgressService provideService(WithdrawalProgressModule instance,
      WithdrawalProgressServiceImpl service) {
    // Shared by get and the component, so both paths throw NullPointerException when the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
