/*
 * Exposes the module's PersonalInfoService binding as a Factory. get() takes a new value from the
 * implementation provider on each call and hands it to the module. The static provideService lets
 * a caller holding an implementation skip the Provider.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.PersonalInfoService;
import com.ixrazo.usercenter.service.impl.PersonalInfoServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalInfoModule_ProvideServiceFactory implements Factory<PersonalInfoService> {
  private final PersonalInfoModule module;

  private final Provider<PersonalInfoServiceImpl> serviceProvider;

  public PersonalInfoModule_ProvideServiceFactory(PersonalInfoModule module,
      Provider<PersonalInfoServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PersonalInfoService get() {
    // Nothing is cached: every get() asks serviceProvider again and calls the module again.
    return provideService(module, serviceProvider.get());
  }

  public static PersonalInfoModule_ProvideServiceFactory create(PersonalInfoModule module,
      Provider<PersonalInfoServiceImpl> serviceProvider) {
    return new PersonalInfoModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static PersonalInfoService provideService(PersonalInfoModule instance,
      PersonalInfoServiceImpl serviceImpl) {
    // A null return from the module is turned into NullPointerException with this message instead
    // of being handed onward.
    return Preconditions.checkNotNull(instance.provideService(serviceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
