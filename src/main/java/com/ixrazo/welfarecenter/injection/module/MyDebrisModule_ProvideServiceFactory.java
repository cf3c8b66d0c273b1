/*
 * Produces a MyDebrisService for the graph by taking a MyDebrisServiceImpl from serviceProvider on
 * each get, running it through MyDebrisModule.provideService and returning the result after a null
 * check.
 */
package com.ixrazo.welfarecenter.injection.module;

import com.ixrazo.welfarecenter.service.MyDebrisService;
import com.ixrazo.welfarecenter.service.impl.MyDebrisServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDebrisModule_ProvideServiceFactory implements Factory<MyDebrisService> {
  private final MyDebrisModule module;

  /**
   * Read only inside get; construction stores it without calling it.
   */
  private final Provider<MyDebrisServiceImpl> serviceProvider;

  public MyDebrisModule_ProvideServiceFactory(
      MyDebrisModule module, Provider<MyDebrisServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static MyDebrisModule_ProvideServiceFactory create(
      MyDebrisModule module, Provider<MyDebrisServiceImpl> serviceProvider) {
    return new MyDebrisModule_ProvideServiceFactory(module, serviceProvider);
  }

  public static MyDebrisService provideService(
      MyDebrisModule instance, MyDebrisServiceImpl service) {
    // Throws a NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(
        instance.provideService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MyDebrisService get() {
    // Reuses the static method so its null check applies to get as well.
    return provideService(module, serviceProvider.get());
  }
}
