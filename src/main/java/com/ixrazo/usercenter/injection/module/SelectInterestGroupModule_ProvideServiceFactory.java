/*
 * Turns the module's provideService method into a Factory for SelectInterestGroupService. The
 * module and the implementation provider are fixed at construction. Each get() obtains an
 * implementation from the provider and passes it to the module. The static provideService performs
 * the same step for a caller that already holds an implementation.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.SelectInterestGroupService;
import com.ixrazo.usercenter.service.impl.SelectInterestGroupServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectInterestGroupModule_ProvideServiceFactory implements Factory<SelectInterestGroupService> {
  private final SelectInterestGroupModule module;

  private final Provider<SelectInterestGroupServiceImpl> serviceProvider;

  public SelectInterestGroupModule_ProvideServiceFactory(SelectInterestGroupModule module,
      Provider<SelectInterestGroupServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SelectInterestGroupService get() {
    // No result is stored, so repeated get() calls repeat both the provider lookup and the module
    // call.
    return provideService(module, serviceProvider.get());
  }

  public static SelectInterestGroupModule_ProvideServiceFactory create(
      SelectInterestGroupModule module,
      Provider<SelectInterestGroupServiceImpl> serviceProvider) {
    return new SelectInterestGroupModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static SelectInterestGroupService provideService(SelectInterestGroupModule instance,
      SelectInterestGroupServiceImpl serviceImpl) {
    // The module must not return null; if it does, this throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(instance.provideService(serviceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
