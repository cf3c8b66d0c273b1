/*
 * Presents RegistrationModule's provideService as a Dagger Factory. Each get pulls a
 * RegistrationServiceImpl from the provider and returns the RegistrationService that the module
 * makes from it.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.RegistrationService;
import com.ixrazo.usercenter.service.impl.RegistrationServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegistrationModule_ProvideServiceFactory implements Factory<RegistrationService> {
  private final RegistrationModule module;

  // This provider is called on each get, with no caching here, so any reuse of the implementation
  // comes from the provider.
  private final Provider<RegistrationServiceImpl> serviceProvider;

  public RegistrationModule_ProvideServiceFactory(RegistrationModule module,
      Provider<RegistrationServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RegistrationService get() {
    return provideService(module, serviceProvider.get());
  }

  public static RegistrationModule_ProvideServiceFactory create(RegistrationModule module,
      Provider<RegistrationServiceImpl> serviceProvider) {
    return new RegistrationModule_ProvideServiceFactory(module, serviceProvider);
  }

  // A static path into the module that get also uses; a null result from the module throws
  // NullPointerException with the message below.
  public static RegistrationService provideService(RegistrationModule instance,
      RegistrationServiceImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
