/*
 * Supplies ChallengeHistoryRankingService by taking a ChallengeHistoryRankingServiceImpl from the
 * held provider and passing it to the module's provideService method. Callers that depend on the
 * interface get whatever that module method returns. get() delegates to the static provideService,
 * which code already holding an implementation can also call directly. If the module returns null,
 * the call throws instead of handing the null on.
 */
package com.ixrazo.browsecenter.injection.module;

import com.ixrazo.browsecenter.service.ChallengeHistoryRankingService;
import com.ixrazo.browsecenter.service.impl.ChallengeHistoryRankingServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChallengeHistoryRankingModule_ProvideServiceFactory implements Factory<ChallengeHistoryRankingService> {
  @SuppressWarnings("NullableProblems")
  private final ChallengeHistoryRankingModule module;

  @SuppressWarnings("NullableProblems")
  private final Provider<ChallengeHistoryRankingServiceImpl> serviceProvider;

  public ChallengeHistoryRankingModule_ProvideServiceFactory(ChallengeHistoryRankingModule module,
      Provider<ChallengeHistoryRankingServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChallengeHistoryRankingService get() {
    // serviceProvider.get() runs on every call. Whether each service is new or shared depends on
    // the provider given to the constructor.
    return provideService(module, serviceProvider.get());
  }

  public static ChallengeHistoryRankingModule_ProvideServiceFactory create(
      ChallengeHistoryRankingModule module,
      Provider<ChallengeHistoryRankingServiceImpl> serviceProvider) {
    return new ChallengeHistoryRankingModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static ChallengeHistoryRankingService provideService(ChallengeHistoryRankingModule module,
      ChallengeHistoryRankingServiceImpl service) {
    // checkNotNull throws a NullPointerException with this message when the module yields null, so
    // a null service never reaches the object that asked for it.
    return Preconditions.checkNotNull(
        module.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
