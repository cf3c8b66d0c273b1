/*
 * Builds WithdrawalConfirmationService values by combining a WithdrawalConfirmationModule with a
 * provider of WithdrawalConfirmationServiceImpl. Each get draws an implementation, lets the
 * module's provideService choose the returned service, and refuses a null result.
 */
package com.ixrazo.bountyboardcenter.injection.module;

import com.ixrazo.bountyboardcenter.service.WithdrawalConfirmationService;
import com.ixrazo.bountyboardcenter.service.impl.WithdrawalConfirmationServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithdrawalConfirmationModule_ProvideServiceFactory implements Factory<WithdrawalConfirmationService> {
  private final WithdrawalConfirmationModule module;

  private final Provider<WithdrawalConfirmationServiceImpl> serviceProvider;

  public WithdrawalConfirmationModule_ProvideServiceFactory(WithdrawalConfirmationModule module,
      Provider<WithdrawalConfirmationServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WithdrawalConfirmationService get() {
    // Goes through the static helper so the direct-call path and the Factory path behave
    // identically.
    return provideService(module, serviceProvider.get());
  }

  public static WithdrawalConfirmationModule_ProvideServiceFactory create(
      WithdrawalConfirmationModule module,
      Provider<WithdrawalConfirmationServiceImpl> serviceProvider) {
    return new WithdrawalConfirmationModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static WithdrawalConfirmationService provideService(WithdrawalConfirmationModule instance,
      WithdrawalConfirmationServiceImpl service) {
    // A null from the module raises NullPointerException with this message instead of passing null
    // on to the presenter or activity code.
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
