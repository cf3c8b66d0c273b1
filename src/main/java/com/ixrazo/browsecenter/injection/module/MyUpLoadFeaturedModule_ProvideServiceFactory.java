/*
 * Turns a MyUpLoadFeaturedServiceImpl into the MyUpLoadFeaturedService that Dagger injects. get()
 * pulls the implementation from serviceProvider and hands it, together with the stored
 * MyUpLoadFeaturedModule, to the static provideService. That method returns whatever the module's
 * provideService gives back, and throws a NullPointerException if it is null.
 */
package com.ixrazo.browsecenter.injection.module;

import com.ixrazo.browsecenter.service.MyUpLoadFeaturedService;
import com.ixrazo.browsecenter.service.impl.MyUpLoadFeaturedServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyUpLoadFeaturedModule_ProvideServiceFactory implements Factory<MyUpLoadFeaturedService> {
  private final MyUpLoadFeaturedModule module;
  private final Provider<MyUpLoadFeaturedServiceImpl> serviceProvider;
  public MyUpLoadFeaturedModule_ProvideServiceFactory(MyUpLoadFeaturedModule module,
      Provider<MyUpLoadFeaturedServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MyUpLoadFeaturedService get() {
    // The provider is read on every call rather than once at construction, so this factory caches
    // nothing; any reuse of one instance comes from the provider's own scoping.
    return provideService(module, serviceProvider.get());
  }

  public static MyUpLoadFeaturedModule_ProvideServiceFactory create(MyUpLoadFeaturedModule module,
      Provider<MyUpLoadFeaturedServiceImpl> serviceProvider) {
    return new MyUpLoadFeaturedModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static MyUpLoadFeaturedService provideService(MyUpLoadFeaturedModule instance,
      MyUpLoadFeaturedServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
