/*
 * Builds the PerfectInfoService binding: the stored Provider yields a PerfectInfoServiceImpl,
 * PerfectInfoModule.provideService turns it into the service, and checkNotNull refuses a null
 * result. create wraps a module and provider into a factory. The static provideService runs the
 * module method on objects passed in directly.
 */
package com.ixrazo.logincenter.injection.module;

import com.ixrazo.logincenter.service.PerfectInfoService;
import com.ixrazo.logincenter.service.impl.PerfectInfoServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PerfectInfoModule_ProvideServiceFactory implements Factory<PerfectInfoService> {
  private final PerfectInfoModule module;
  private final Provider<PerfectInfoServiceImpl> serviceProvider;

  public PerfectInfoModule_ProvideServiceFactory(
      PerfectInfoModule module, Provider<PerfectInfoServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PerfectInfoService get() {
    // A null from module.provideService ends in a NullPointerException with the message below
    // rather than a null service.
    return Preconditions.checkNotNull(
        module.provideService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PerfectInfoModule_ProvideServiceFactory create(
      PerfectInfoModule module, Provider<PerfectInfoServiceImpl> serviceProvider) {
    return new PerfectInfoModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static PerfectInfoService provideService(
      PerfectInfoModule instance, PerfectInfoServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
