/*
 * Provides MyClapsService for Dagger injection by routing a MyClapsServiceImpl, obtained from
 * serviceProvider on each get(), through MyClapsModule.provideService. A null return from the
 * module method becomes a NullPointerException carrying the message below.
 */
package com.ixrazo.browsecenter.injection.module;

import com.ixrazo.browsecenter.service.MyClapsService;
import com.ixrazo.browsecenter.service.impl.MyClapsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyClapsModule_ProvideServiceFactory implements Factory<MyClapsService> {
  private final MyClapsModule module;
  private final Provider<MyClapsServiceImpl> serviceProvider;
  public MyClapsModule_ProvideServiceFactory(MyClapsModule module,
      Provider<MyClapsServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MyClapsService get() {
    return provideService(module, serviceProvider.get());
  }

  public static MyClapsModule_ProvideServiceFactory create(MyClapsModule module,
      Provider<MyClapsServiceImpl> serviceProvider) {
    return new MyClapsModule_ProvideServiceFactory(module, serviceProvider);
  }

  /**
   * Being static, it needs no factory instance, so the same null-checked module call can be made
   * directly with an implementation that is already built.
   */
  public static MyClapsService provideService(MyClapsModule instance,
      MyClapsServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
