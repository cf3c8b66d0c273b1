/*
 * Supplies the IMService binding by passing an IMServiceImpl from the provider to
 * IMModule.provideService and returning the result as the interface. The static create method
 * builds the factory from the module and the provider.
 */
package com.ixrazo.messagecenter.injection.module;

import com.ixrazo.messagecenter.service.IMService;
import com.ixrazo.messagecenter.service.impl.IMServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IMModule_ProvideServiceFactory implements Factory<IMService> {
  private final IMModule module;

  private final Provider<IMServiceImpl> serviceProvider;

  public IMModule_ProvideServiceFactory(IMModule module, Provider<IMServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public IMService get() {
    return provideService(module, serviceProvider.get());
  }

  public static IMModule_ProvideServiceFactory create(
      IMModule module, Provider<IMServiceImpl> serviceProvider) {
    return new IMModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static IMService provideService(IMModule instance, IMServiceImpl service) {
    // A null result from the module throws a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
