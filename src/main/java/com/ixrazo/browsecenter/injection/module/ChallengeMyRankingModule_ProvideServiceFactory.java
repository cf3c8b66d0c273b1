/*
 * Produces ChallengeMyRankingService by getting a ChallengeMyRankingServiceImpl from its provider
 * and letting the module's provideService method turn it into the interface type. The instance
 * get() produces goes through the static provideService, which can also be used on its own with an
 * implementation the caller already has. A null answer from the module stops with an exception.
 */
package com.ixrazo.browsecenter.injection.module;

import com.ixrazo.browsecenter.service.ChallengeMyRankingService;
import com.ixrazo.browsecenter.service.impl.ChallengeMyRankingServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChallengeMyRankingModule_ProvideServiceFactory implements Factory<ChallengeMyRankingService> {
  @SuppressWarnings("NullableProblems")
  private final ChallengeMyRankingModule module;

  @SuppressWarnings("NullableProblems")
  private final Provider<ChallengeMyRankingServiceImpl> serviceProvider;

  public ChallengeMyRankingModule_ProvideServiceFactory(ChallengeMyRankingModule module,
      Provider<ChallengeMyRankingServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChallengeMyRankingService get() {
    // The implementation is requested anew on each get(). The provider passed in decides whether
    // repeated calls share one object.
    return provideService(module, serviceProvider.get());
  }

  public static ChallengeMyRankingModule_ProvideServiceFactory create(
      ChallengeMyRankingModule module,
      Provider<ChallengeMyRankingServiceImpl> serviceProvider) {
    return new ChallengeMyRankingModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static ChallengeMyRankingService provideService(ChallengeMyRankingModule module,
      ChallengeMyRankingServiceImpl service) {
    // A null from module.provideService fails here with a NullPointerException carrying this
    // message, rather than surfacing later where the service is used.
    return Preconditions.checkNotNull(
        module.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
