/*
 * Hands out a RedeemHistoryService: each get pulls a RedeemHistoryServiceImpl from
 * serviceProvider, runs it through RedeemHistoryModule.provideService, and returns the result once
 * it passes a null check.
 */
package com.ixrazo.welfarecenter.injection.module;

import com.ixrazo.welfarecenter.service.RedeemHistoryService;
import com.ixrazo.welfarecenter.service.impl.RedeemHistoryServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RedeemHistoryModule_ProvideServiceFactory
    implements Factory<RedeemHistoryService> {
  private final RedeemHistoryModule module;

  /**
   * Only called from get, so constructing this factory does not query it.
   */
  private final Provider<RedeemHistoryServiceImpl> serviceProvider;

  public RedeemHistoryModule_ProvideServiceFactory(
      RedeemHistoryModule module, Provider<RedeemHistoryServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static RedeemHistoryModule_ProvideServiceFactory create(
      RedeemHistoryModule module, Provider<RedeemHistoryServiceImpl> serviceProvider) {
    return new RedeemHistoryModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static RedeemHistoryService provideService(
      RedeemHistoryModule instance, RedeemHistoryServiceImpl service) {
    // Null from the module method throws a NullPointerException with the message below rather than
    // being returned.
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RedeemHistoryService get() {
    // Delegates to the static method so the null check guards this path too.
    return provideService(module, serviceProvider.get());
  }
}
