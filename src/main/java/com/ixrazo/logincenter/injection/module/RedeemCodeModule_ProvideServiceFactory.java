/*
 * Produces a RedeemCodeService by feeding the RedeemCodeServiceImpl from the stored Provider into
 * RedeemCodeModule.provideService. get() repeats that on each call. The static provideService lets
 * code that already has a module and an implementation get the same checked result without
 * building a factory.
 */
package com.ixrazo.logincenter.injection.module;

import com.ixrazo.logincenter.service.RedeemCodeService;
import com.ixrazo.logincenter.service.impl.RedeemCodeServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RedeemCodeModule_ProvideServiceFactory implements Factory<RedeemCodeService> {
  private final RedeemCodeModule module;
  private final Provider<RedeemCodeServiceImpl> serviceProvider;

  public RedeemCodeModule_ProvideServiceFactory(
      RedeemCodeModule module, Provider<RedeemCodeServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RedeemCodeService get() {
    // The implementation is fetched first and then handed to the module; a null return throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RedeemCodeModule_ProvideServiceFactory create(
      RedeemCodeModule module, Provider<RedeemCodeServiceImpl> serviceProvider) {
    return new RedeemCodeModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static RedeemCodeService provideService(
      RedeemCodeModule instance, RedeemCodeServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
