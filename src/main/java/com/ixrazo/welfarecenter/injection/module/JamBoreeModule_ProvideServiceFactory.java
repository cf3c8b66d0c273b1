/*
 * Provides a JamBoreeService on demand: every get asks serviceProvider for a JamBoreeServiceImpl,
 * passes it to JamBoreeModule.provideService and returns that value after rejecting null.
 */
package com.ixrazo.welfarecenter.injection.module;

import com.ixrazo.welfarecenter.service.JamBoreeService;
import com.ixrazo.welfarecenter.service.impl.JamBoreeServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JamBoreeModule_ProvideServiceFactory implements Factory<JamBoreeService> {
  private final JamBoreeModule module;

  /**
   * Queried lazily, once per get call, never at construction.
   */
  private final Provider<JamBoreeServiceImpl> serviceProvider;

  public JamBoreeModule_ProvideServiceFactory(
      JamBoreeModule module, Provider<JamBoreeServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static JamBoreeModule_ProvideServiceFactory create(
      JamBoreeModule module, Provider<JamBoreeServiceImpl> serviceProvider) {
    return new JamBoreeModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static JamBoreeService provideService(
      JamBoreeModule instance, JamBoreeServiceImpl service) {
    // A null result stops here as a NullPointerException with this message rather than flowing
    // into the graph.
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public JamBoreeService get() {
    // Same static path as direct callers, so the null rule is shared.
    return provideService(module, serviceProvider.get());
  }
}
