/*
 * Supplies the CCOfficialNewNotificationService binding: a CCOfficialNewNotificationServiceImpl
 * taken from the provider is passed to the module's provideService method, and the result is
 * returned as the interface type. The instance get method and the static provideService entry
 * point both go through the same null check.
 */
package com.ixrazo.messagecenter.injection.module;

import com.ixrazo.messagecenter.service.CCOfficialNewNotificationService;
import com.ixrazo.messagecenter.service.impl.CCOfficialNewNotificationServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CCOfficialNewNotificationModule_ProvideServiceFactory
    implements Factory<CCOfficialNewNotificationService> {
  private final CCOfficialNewNotificationModule module;

  private final Provider<CCOfficialNewNotificationServiceImpl> serviceProvider;

  public CCOfficialNewNotificationModule_ProvideServiceFactory(
      CCOfficialNewNotificationModule module,
      Provider<CCOfficialNewNotificationServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CCOfficialNewNotificationService get() {
    // Pulls one implementation from the provider on each call, so whether callers share an object
    // depends on how that provider was built.
    return provideService(module, serviceProvider.get());
  }

  public static CCOfficialNewNotificationModule_ProvideServiceFactory create(
      CCOfficialNewNotificationModule module,
      Provider<CCOfficialNewNotificationServiceImpl> serviceProvider) {
    return new CCOfficialNewNotificationModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static CCOfficialNewNotificationService provideService(
      CCOfficialNewNotificationModule instance, CCOfficialNewNotificationServiceImpl service) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
