/*
 * Yields the VerificationCodeLoginService binding by passing the VerificationCodeLoginServiceImpl
 * from the stored Provider to VerificationCodeLoginModule.provideService. get() rejects a null
 * service. create builds a factory from a module and a provider. The static provideService offers
 * the same checked call for objects already in hand.
 */
package com.ixrazo.logincenter.injection.module;

import com.ixrazo.logincenter.service.VerificationCodeLoginService;
import com.ixrazo.logincenter.service.impl.VerificationCodeLoginServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerificationCodeLoginModule_ProvideServiceFactory
    implements Factory<VerificationCodeLoginService> {
  private final VerificationCodeLoginModule module;
  private final Provider<VerificationCodeLoginServiceImpl> serviceProvider;

  public VerificationCodeLoginModule_ProvideServiceFactory(
      VerificationCodeLoginModule module,
      Provider<VerificationCodeLoginServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VerificationCodeLoginService get() {
    // The order is provider first, module second; a null from the module surfaces as a
    // NullPointerException with the text given here.
    return Preconditions.checkNotNull(
        module.provideService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VerificationCodeLoginModule_ProvideServiceFactory create(
      VerificationCodeLoginModule module,
      Provider<VerificationCodeLoginServiceImpl> serviceProvider) {
    return new VerificationCodeLoginModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static VerificationCodeLoginService provideService(
      VerificationCodeLoginModule instance, VerificationCodeLoginServiceImpl service) {
    // Needs no factory instance; the result is checked the same way as in get().
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
