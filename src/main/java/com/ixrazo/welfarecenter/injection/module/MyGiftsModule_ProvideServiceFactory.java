/*
 * Builds a MyGiftsService whenever get is called: a MyGiftsServiceImpl from serviceProvider is
 * passed to MyGiftsModule.provideService and the returned value is checked for null before it is
 * handed back.
 */
package com.ixrazo.welfarecenter.injection.module;

import com.ixrazo.welfarecenter.service.MyGiftsService;
import com.ixrazo.welfarecenter.service.impl.MyGiftsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyGiftsModule_ProvideServiceFactory implements Factory<MyGiftsService> {
  private final MyGiftsModule module;

  /**
   * Called once per get, not when the factory is created.
   */
  private final Provider<MyGiftsServiceImpl> serviceProvider;

  public MyGiftsModule_ProvideServiceFactory(
      MyGiftsModule module, Provider<MyGiftsServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static MyGiftsModule_ProvideServiceFactory create(
      MyGiftsModule module, Provider<MyGiftsServiceImpl> serviceProvider) {
    return new MyGiftsModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static MyGiftsService provideService(
      MyGiftsModule instance, MyGiftsServiceImpl service) {
    // A null here raises a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MyGiftsService get() {
    // Funnels through the static method so get keeps the same null rule.
    return provideService(module, serviceProvider.get());
  }
}
