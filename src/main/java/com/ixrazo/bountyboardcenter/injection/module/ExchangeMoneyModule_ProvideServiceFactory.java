/*
 * Wraps ExchangeMoneyModule as a Factory of ExchangeMoneyService. Calling get asks the provider
 * for an ExchangeMoneyServiceImpl and returns whatever the module's provideService makes of it,
 * after rejecting null.
 */
package com.ixrazo.bountyboardcenter.injection.module;

import com.ixrazo.bountyboardcenter.service.ExchangeMoneyService;
import com.ixrazo.bountyboardcenter.service.impl.ExchangeMoneyServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExchangeMoneyModule_ProvideServiceFactory implements Factory<ExchangeMoneyService> {
  private final ExchangeMoneyModule module;

  private final Provider<ExchangeMoneyServiceImpl> serviceProvider;

  public ExchangeMoneyModule_ProvideServiceFactory(ExchangeMoneyModule module,
      Provider<ExchangeMoneyServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ExchangeMoneyService get() {
    // Each call obtains the implementation first, so any failure in building it surfaces before
    // the module is invoked.
    return provideService(module, serviceProvider.get());
  }

  public static ExchangeMoneyModule_ProvideServiceFactory create(ExchangeMoneyModule module,
      Provider<ExchangeMoneyServiceImpl> serviceProvider) {
    return new ExchangeMoneyModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static ExchangeMoneyService provideService(ExchangeMoneyModule instance,
      ExchangeMoneyServiceImpl service) {
    // A null from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
