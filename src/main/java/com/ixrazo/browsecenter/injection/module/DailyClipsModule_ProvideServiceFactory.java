/*
 * Produces the DailyClipsService binding: each get() takes a DailyClipsServiceImpl from
 * serviceProvider and lets DailyClipsModule.provideService return it under the interface type. The
 * static provideService wraps that module call in a null check, so a module that returns null
 * fails at injection time with a NullPointerException rather than later in a presenter.
 */
package com.ixrazo.browsecenter.injection.module;

import com.ixrazo.browsecenter.service.DailyClipsService;
import com.ixrazo.browsecenter.service.impl.DailyClipsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DailyClipsModule_ProvideServiceFactory implements Factory<DailyClipsService> {
  private final DailyClipsModule module;
  private final Provider<DailyClipsServiceImpl> serviceProvider;
  public DailyClipsModule_ProvideServiceFactory(DailyClipsModule module,
      Provider<DailyClipsServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DailyClipsService get() {
    return provideService(module, serviceProvider.get());
  }

  /**
   * The component uses this static entry point; it only stores the two arguments and resolves
   * nothing until get() runs.
   */
  public static DailyClipsModule_ProvideServiceFactory create(DailyClipsModule module,
      Provider<DailyClipsServiceImpl> serviceProvider) {
    return new DailyClipsModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static DailyClipsService provideService(DailyClipsModule instance,
      DailyClipsServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
