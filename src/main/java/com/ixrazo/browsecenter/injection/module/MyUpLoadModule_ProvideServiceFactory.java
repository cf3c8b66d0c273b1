/*
 * Supplies MyUpLoadService to Dagger: get() obtains a MyUpLoadServiceImpl from serviceProvider and
 * passes it through MyUpLoadModule.provideService. The static provideService performs the module
 * call inside Preconditions.checkNotNull, so a null result stops injection with a
 * NullPointerException.
 */
package com.ixrazo.browsecenter.injection.module;

import com.ixrazo.browsecenter.service.MyUpLoadService;
import com.ixrazo.browsecenter.service.impl.MyUpLoadServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyUpLoadModule_ProvideServiceFactory implements Factory<MyUpLoadService> {
  private final MyUpLoadModule module;
  private final Provider<MyUpLoadServiceImpl> serviceProvider;
  public MyUpLoadModule_ProvideServiceFactory(MyUpLoadModule module,
      Provider<MyUpLoadServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MyUpLoadService get() {
    return provideService(module, serviceProvider.get());
  }

  /**
   * This only wraps the module and provider in a new factory; nothing is created or checked until
   * get() is called.
   */
  public static MyUpLoadModule_ProvideServiceFactory create(MyUpLoadModule module,
      Provider<MyUpLoadServiceImpl> serviceProvider) {
    return new MyUpLoadModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static MyUpLoadService provideService(MyUpLoadModule instance,
      MyUpLoadServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
