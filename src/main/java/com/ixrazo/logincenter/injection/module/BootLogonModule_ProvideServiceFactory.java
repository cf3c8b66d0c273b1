/*
 * Supplies a BootLogonService by getting a BootLogonServiceImpl from a Provider and passing it to
 * BootLogonModule.provideService, with a null result rejected. get() does this with the stored
 * module and provider. The static provideService does the same check for a caller that already
 * holds both objects.
 */
package com.ixrazo.logincenter.injection.module;

import com.ixrazo.logincenter.service.BootLogonService;
import com.ixrazo.logincenter.service.impl.BootLogonServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BootLogonModule_ProvideServiceFactory implements Factory<BootLogonService> {
  private final BootLogonModule module;
  private final Provider<BootLogonServiceImpl> serviceProvider;

  public BootLogonModule_ProvideServiceFactory(
      BootLogonModule module, Provider<BootLogonServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BootLogonService get() {
    // serviceProvider.get() is evaluated before module.provideService runs. If the module returns
    // null, checkNotNull throws a NullPointerException with this message, so null is never handed
    // out as the service.
    return Preconditions.checkNotNull(
        module.provideService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BootLogonModule_ProvideServiceFactory create(
      BootLogonModule module, Provider<BootLogonServiceImpl> serviceProvider) {
    return new BootLogonModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static BootLogonService provideService(
      BootLogonModule instance, BootLogonServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
