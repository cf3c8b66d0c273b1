/*
 * Wraps LifecycleProviderModule's provideLifecycleProvider as a Factory so a presenter can be
 * given its lifecycle provider. Each get() asks the module again.
 */
package com.ixrazo.baselibrary.injection.module;

import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleProviderModule_ProvideLifecycleProviderFactory implements Factory<LifecycleProvider<?>> {
  private final LifecycleProviderModule module;

  public LifecycleProviderModule_ProvideLifecycleProviderFactory(LifecycleProviderModule module) {
    this.module = module;
  }

  public static LifecycleProviderModule_ProvideLifecycleProviderFactory create(
      LifecycleProviderModule module) {
    return new LifecycleProviderModule_ProvideLifecycleProviderFactory(module);
  }

  /**
   * The static form lets other injection code get the value without creating a factory. It throws
   * if the module returns null.
   */
  public static LifecycleProvider<?> provideLifecycleProvider(LifecycleProviderModule instance) {
    return Preconditions.checkNotNull(instance.provideLifecycleProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LifecycleProvider<?> get() {
    return provideLifecycleProvider(module);
  }
}
