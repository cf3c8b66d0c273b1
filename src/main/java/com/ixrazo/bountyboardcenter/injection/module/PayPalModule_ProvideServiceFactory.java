/*
 * Supplies PayPalService through a Factory that hands a PayPalServiceImpl from its provider to
 * PayPalModule.provideService, returning the non-null result.
 */
package com.ixrazo.bountyboardcenter.injection.module;

import com.ixrazo.bountyboardcenter.service.PayPalService;
import com.ixrazo.bountyboardcenter.service.impl.PayPalServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayPalModule_ProvideServiceFactory implements Factory<PayPalService> {
  private final PayPalModule module;

  private final Provider<PayPalServiceImpl> serviceProvider;

  public PayPalModule_ProvideServiceFactory(PayPalModule module,
      Provider<PayPalServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PayPalService get() {
    // One provider lookup and one module call per get; the factory stores no result between calls.
    return provideService(module, serviceProvider.get());
  }

  public static PayPalModule_ProvideServiceFactory create(PayPalModule module,
      Provider<PayPalServiceImpl> serviceProvider) {
    return new PayPalModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static PayPalService provideService(PayPalModule instance, PayPalServiceImpl service) {
    // A null from the module throws NullPointerException, which keeps the non-null contract of the
    // provided type.
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
