/*
 * Turns FeedbackModule's provideService into a Dagger Factory. On every get it takes a
 * FeedbackServiceImpl from the provider and returns what the module builds from it.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.FeedbackService;
import com.ixrazo.usercenter.service.impl.FeedbackServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackModule_ProvideServiceFactory implements Factory<FeedbackService> {
  private final FeedbackModule module;

  // The provider is asked again on each get, so any sharing of the implementation comes from the
  // provider, not this factory.
  private final Provider<FeedbackServiceImpl> serviceProvider;

  public FeedbackModule_ProvideServiceFactory(FeedbackModule module,
      Provider<FeedbackServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FeedbackService get() {
    return provideService(module, serviceProvider.get());
  }

  public static FeedbackModule_ProvideServiceFactory create(FeedbackModule module,
      Provider<FeedbackServiceImpl> serviceProvider) {
    return new FeedbackModule_ProvideServiceFactory(module, serviceProvider);
  }

  // Usable without a factory instance; it throws NullPointerException when the module's method
  // yields null.
  public static FeedbackService provideService(FeedbackModule instance,
      FeedbackServiceImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
