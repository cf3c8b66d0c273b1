/*
 * Supplies the CCNewNotificationService binding by taking a CCNewNotificationServiceImpl from the
 * provider, handing it to the module's provideService method, and returning the result typed as
 * the interface. The instance get path and the static provideService entry point share the same
 * null check.
 */
package com.ixrazo.messagecenter.injection.module;

import com.ixrazo.messagecenter.service.CCNewNotificationService;
import com.ixrazo.messagecenter.service.impl.CCNewNotificationServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CCNewNotificationModule_ProvideServiceFactory
    implements Factory<CCNewNotificationService> {
  private final CCNewNotificationModule module;

  private final Provider<CCNewNotificationServiceImpl> serviceProvider;

  public CCNewNotificationModule_ProvideServiceFactory(
      CCNewNotificationModule module, Provider<CCNewNotificationServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CCNewNotificationService get() {
    // One implementation is requested from the provider on each call, and the module decides what
    // is returned for it.
    return provideService(module, serviceProvider.get());
  }

  public static CCNewNotificationModule_ProvideServiceFactory create(
      CCNewNotificationModule module, Provider<CCNewNotificationServiceImpl> serviceProvider) {
    return new CCNewNotificationModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static CCNewNotificationService provideService(
      CCNewNotificationModule instance, CCNewNotificationServiceImpl service) {
    // A null result from the module throws a NullPointerException with the message below, so
    // callers of get never receive null.
    return Preconditions.checkNotNull(
        instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
