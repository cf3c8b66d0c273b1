/*
 * Turns ContentRevenueDetailsModule into a Factory for ContentRevenueDetailsService. The factory
 * holds the module and a provider of the implementation, and each get feeds a freshly obtained
 * implementation into the module's provideService.
 */
package com.ixrazo.bountyboardcenter.injection.module;

import com.ixrazo.bountyboardcenter.service.ContentRevenueDetailsService;
import com.ixrazo.bountyboardcenter.service.impl.ContentRevenueDetailsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentRevenueDetailsModule_ProvideServiceFactory implements Factory<ContentRevenueDetailsService> {
  private final ContentRevenueDetailsModule module;

  private final Provider<ContentRevenueDetailsServiceImpl> serviceProvider;

  public ContentRevenueDetailsModule_ProvideServiceFactory(ContentRevenueDetailsModule module,
      Provider<ContentRevenueDetailsServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ContentRevenueDetailsService get() {
    // No caching happens here, so repeated get calls repeat both the provider lookup and the
    // module call.
    return provideService(module, serviceProvider.get());
  }

  public static ContentRevenueDetailsModule_ProvideServiceFactory create(
      ContentRevenueDetailsModule module,
      Provider<ContentRevenueDetailsServiceImpl> serviceProvider) {
    return new ContentRevenueDetailsModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static ContentRevenueDetailsService provideService(ContentRevenueDetailsModule instance,
      ContentRevenueDetailsServiceImpl service) {
    // The static form lets a component call the module directly without a factory object, while
    // keeping the same non-null check.
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
