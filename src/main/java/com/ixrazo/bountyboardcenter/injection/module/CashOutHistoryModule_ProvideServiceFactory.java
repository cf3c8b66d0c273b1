/*
 * Adapts CashOutHistoryModule into a Factory for CashOutHistoryService. Each get pulls a
 * CashOutHistoryServiceImpl from the provider and passes it to the module's provideService through
 * the static helper.
 */
package com.ixrazo.bountyboardcenter.injection.module;

import com.ixrazo.bountyboardcenter.service.CashOutHistoryService;
import com.ixrazo.bountyboardcenter.service.impl.CashOutHistoryServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CashOutHistoryModule_ProvideServiceFactory implements Factory<CashOutHistoryService> {
  private final CashOutHistoryModule module;

  private final Provider<CashOutHistoryServiceImpl> serviceProvider;

  public CashOutHistoryModule_ProvideServiceFactory(CashOutHistoryModule module,
      Provider<CashOutHistoryServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CashOutHistoryService get() {
    // The provider is asked once per call, so whether the same implementation comes back depends
    // on that provider's scoping.
    return provideService(module, serviceProvider.get());
  }

  public static CashOutHistoryModule_ProvideServiceFactory create(CashOutHistoryModule module,
      Provider<CashOutHistoryServiceImpl> serviceProvider) {
    return new CashOutHistoryModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static CashOutHistoryService provideService(CashOutHistoryModule instance,
      CashOutHistoryServiceImpl service) {
    // A null from the module throws NullPointerException with this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
