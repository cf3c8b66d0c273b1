/*
 * Adapts MyFavoriteModule's provideService method into a Factory for MyFavoriteService, taking the
 * implementation from a Provider on every request. get pulls one MyFavoriteServiceImpl from
 * serviceProvider and passes it, with the stored module, to the static provideService, which
 * rejects a null result.
 */
package com.ixrazo.usercenter.injection.module;

import com.ixrazo.usercenter.service.MyFavoriteService;
import com.ixrazo.usercenter.service.impl.MyFavoriteServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyFavoriteModule_ProvideServiceFactory implements Factory<MyFavoriteService> {
  private final MyFavoriteModule module;

  private final Provider<MyFavoriteServiceImpl> serviceProvider;

  public MyFavoriteModule_ProvideServiceFactory(MyFavoriteModule module, Provider<MyFavoriteServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static MyFavoriteModule_ProvideServiceFactory create(MyFavoriteModule module, Provider<MyFavoriteServiceImpl> serviceProvider) {
    return new MyFavoriteModule_ProvideServiceFactory(module, serviceProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null, so callers of
   * get never receive null. Being static, it can be used without a factory instance.
   */
  public static MyFavoriteService provideService(MyFavoriteModule instance, MyFavoriteServiceImpl service) {
    return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MyFavoriteService get() {
    return provideService(module, serviceProvider.get());
  }
}
