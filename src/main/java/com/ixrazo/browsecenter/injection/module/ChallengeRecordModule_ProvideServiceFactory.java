/*
 * Yields ChallengeRecordService by pulling a ChallengeRecordServiceImpl from its provider and
 * routing it through the module's provideService method. get() and the static provideService share
 * one path, so both return exactly what the module returns. A null from the module becomes an
 * exception.
 */
package com.ixrazo.browsecenter.injection.module;

import com.ixrazo.browsecenter.service.ChallengeRecordService;
import com.ixrazo.browsecenter.service.impl.ChallengeRecordServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChallengeRecordModule_ProvideServiceFactory implements Factory<ChallengeRecordService> {
  @SuppressWarnings("NullableProblems")
  private final ChallengeRecordModule module;

  @SuppressWarnings("NullableProblems")
  private final Provider<ChallengeRecordServiceImpl> serviceProvider;

  public ChallengeRecordModule_ProvideServiceFactory(ChallengeRecordModule module,
      Provider<ChallengeRecordServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChallengeRecordService get() {
    // Each get() asks the provider again for an implementation. The provider alone governs reuse.
    return provideService(module, serviceProvider.get());
  }

  public static ChallengeRecordModule_ProvideServiceFactory create(ChallengeRecordModule module,
      Provider<ChallengeRecordServiceImpl> serviceProvider) {
    return new ChallengeRecordModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static ChallengeRecordService provideService(ChallengeRecordModule module,
      ChallengeRecordServiceImpl service) {
    // checkNotNull raises a NullPointerException with this message when the module gives back
    // null.
    return Preconditions.checkNotNull(
        module.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
