/*
 * Binds MyUpLoadAllService by passing the MyUpLoadAllServiceImpl that serviceProvider yields to
 * MyUpLoadAllModule.provideService. get() reads the provider on each call and delegates to the
 * static provideService, whose Preconditions check keeps a null service from reaching whoever
 * asked for one.
 */
package com.ixrazo.browsecenter.injection.module;

import com.ixrazo.browsecenter.service.MyUpLoadAllService;
import com.ixrazo.browsecenter.service.impl.MyUpLoadAllServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyUpLoadAllModule_ProvideServiceFactory implements Factory<MyUpLoadAllService> {
  /**
   * This module instance is held for the factory's lifetime, and its provideService decides which
   * object is exposed under the interface type.
   */
  private final MyUpLoadAllModule module;
  private final Provider<MyUpLoadAllServiceImpl> serviceProvider;
  public MyUpLoadAllModule_ProvideServiceFactory(MyUpLoadAllModule module,
      Provider<MyUpLoadAllServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MyUpLoadAllService get() {
    return provideService(module, serviceProvider.get());
  }

  public static MyUpLoadAllModule_ProvideServiceFactory create(MyUpLoadAllModule module,
      Provider<MyUpLoadAllServiceImpl> serviceProvider) {
    return new MyUpLoadAllModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static MyUpLoadAllService provideService(MyUpLoadAllModule instance,
      MyUpLoadAllServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
