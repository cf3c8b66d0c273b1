/*
 * Adapts MySubscriptionsModule's provideService to a Dagger Factory. Each get takes a
 * MySubscriptionsServiceImpl from the provider, passes it through the module and returns the
 * module's result.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.MySubscriptionsService;
import com.ixrazo.usercenter.service.impl.MySubscriptionsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MySubscriptionsModule_ProvideServiceFactory implements Factory<MySubscriptionsService> {
  private final MySubscriptionsModule module;

  // The provider is called anew on each get, so this factory adds no caching and sharing depends
  // on the provider.
  private final Provider<MySubscriptionsServiceImpl> serviceProvider;

  public MySubscriptionsModule_ProvideServiceFactory(MySubscriptionsModule module,
      Provider<MySubscriptionsServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MySubscriptionsService get() {
    return provideService(module, serviceProvider.get());
  }

  public static MySubscriptionsModule_ProvideServiceFactory create(MySubscriptionsModule module,
      Provider<MySubscriptionsServiceImpl> serviceProvider) {
    return new MySubscriptionsModule_ProvideServiceFactory(module, serviceProvider);
  }

  // Callers holding the module and implementation can use this directly; a null from the module's
  // provideService throws NullPointerException instead of being returned.
  public static MySubscriptionsService provideService(MySubscriptionsModule instance,
      MySubscriptionsServiceImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
