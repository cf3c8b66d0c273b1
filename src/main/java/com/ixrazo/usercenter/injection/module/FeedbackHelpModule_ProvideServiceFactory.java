/*
 * Wraps FeedbackHelpModule's provideService as a Dagger Factory. Each get call first asks the
 * provider for a FeedbackHelpServiceImpl, then passes it to the module, and returns the module's
 * result.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.FeedbackHelpService;
import com.ixrazo.usercenter.service.impl.FeedbackHelpServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackHelpModule_ProvideServiceFactory implements Factory<FeedbackHelpService> {
  private final FeedbackHelpModule module;

  // The provider is called again on every get, so whether the implementation is shared depends on
  // the provider given here.
  private final Provider<FeedbackHelpServiceImpl> serviceProvider;

  public FeedbackHelpModule_ProvideServiceFactory(FeedbackHelpModule module,
      Provider<FeedbackHelpServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FeedbackHelpService get() {
    return provideService(module, serviceProvider.get());
  }

  public static FeedbackHelpModule_ProvideServiceFactory create(FeedbackHelpModule module,
      Provider<FeedbackHelpServiceImpl> serviceProvider) {
    return new FeedbackHelpModule_ProvideServiceFactory(module, serviceProvider);
  }

  // A static form of get for callers that already hold the module and implementation; a null from
  // the module throws NullPointerException.
  public static FeedbackHelpService provideService(FeedbackHelpModule instance,
      FeedbackHelpServiceImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
