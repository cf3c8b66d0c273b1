/*
 * Wraps PersonalCenterModule.provideService as a Factory for PersonalCenterService. The module and
 * a Provider of PersonalCenterServiceImpl are fixed at construction. Each get call asks that
 * Provider for an implementation and hands both to the static provideService, which returns the
 * module's result after a null check.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.PersonalCenterService;
import com.ixrazo.usercenter.service.impl.PersonalCenterServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalCenterModule_ProvideServiceFactory implements Factory<PersonalCenterService> {
  private final PersonalCenterModule module;

  private final Provider<PersonalCenterServiceImpl> serviceProvider;

  public PersonalCenterModule_ProvideServiceFactory(PersonalCenterModule module, Provider<PersonalCenterServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static PersonalCenterModule_ProvideServiceFactory create(PersonalCenterModule module, Provider<PersonalCenterServiceImpl> serviceProvider) {
    return new PersonalCenterModule_ProvideServiceFactory(module, serviceProvider);
  }

  /**
   * The null check turns a null from the module into a NullPointerException carrying the message
   * below, instead of letting null reach injection sites.
   */
  public static PersonalCenterService provideService(PersonalCenterModule instance, PersonalCenterServiceImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PersonalCenterService get() {
    return provideService(module, serviceProvider.get());
  }
}
