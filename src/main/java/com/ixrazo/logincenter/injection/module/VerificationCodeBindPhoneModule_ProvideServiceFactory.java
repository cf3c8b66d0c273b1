/*
 * Supplies VerificationCodeBindPhoneService by routing a VerificationCodeBindPhoneServiceImpl
 * through VerificationCodeBindPhoneModule.provideService. The factory keeps the module and the
 * implementation's Provider and does the work in get(). create is the static way to build it. The
 * static provideService performs the same module call and null check on arguments given directly.
 */
package com.ixrazo.logincenter.injection.module;

import com.ixrazo.logincenter.service.VerificationCodeBindPhoneService;
import com.ixrazo.logincenter.service.impl.VerificationCodeBindPhoneServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerificationCodeBindPhoneModule_ProvideServiceFactory
    implements Factory<VerificationCodeBindPhoneService> {
  private final VerificationCodeBindPhoneModule module;
  private final Provider<VerificationCodeBindPhoneServiceImpl> serviceProvider;

  public VerificationCodeBindPhoneModule_ProvideServiceFactory(
      VerificationCodeBindPhoneModule module,
      Provider<VerificationCodeBindPhoneServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VerificationCodeBindPhoneService get() {
    // Each call asks serviceProvider for an implementation; if the module then returns null,
    // checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VerificationCodeBindPhoneModule_ProvideServiceFactory create(
      VerificationCodeBindPhoneModule module,
      Provider<VerificationCodeBindPhoneServiceImpl> serviceProvider) {
    return new VerificationCodeBindPhoneModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static VerificationCodeBindPhoneService provideService(
      VerificationCodeBindPhoneModule instance, VerificationCodeBindPhoneServiceImpl service) {
    // Same rule as get(), minus the Provider lookup: the passed service goes straight to the
    // module.
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
