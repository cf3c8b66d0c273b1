/*
 * Supplies a CcReViewService to Dagger by fetching a CcReViewServiceImpl from the injected
 * provider and handing it to CcReViewModule.provideService. get() delegates to the static
 * provideService, which throws a NullPointerException with the given message if the module method
 * returns null, so a null service is never passed on.
 */
package com.ixrazo.browsecenter.injection.module;

import com.ixrazo.browsecenter.service.CcReViewService;
import com.ixrazo.browsecenter.service.impl.CcReViewServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CcReViewModule_ProvideServiceFactory implements Factory<CcReViewService> {
  private final CcReViewModule module;
  private final Provider<CcReViewServiceImpl> serviceProvider;
  public CcReViewModule_ProvideServiceFactory(CcReViewModule module,
      Provider<CcReViewServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CcReViewService get() {
    // The implementation is requested on every call; whether it is a fresh object depends on how
    // serviceProvider is scoped, not on this factory.
    return provideService(module, serviceProvider.get());
  }

  public static CcReViewModule_ProvideServiceFactory create(CcReViewModule module,
      Provider<CcReViewServiceImpl> serviceProvider) {
    return new CcReViewModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static CcReViewService provideService(CcReViewModule instance,
      CcReViewServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
