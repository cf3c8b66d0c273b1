/*
 * Supplies a MainService by fetching a MainServiceImpl from its provider on each get() call and
 * passing it through MainModule.provideService. A null result from the module is rejected.
 */
package com.ixrazo.elvarix.injection.module;

import com.ixrazo.elvarix.service.MainService;
import com.ixrazo.elvarix.service.impl.MainServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideServiceFactory implements Factory<MainService> {
    private final MainModule module;
    private final Provider<MainServiceImpl> serviceProvider;

    public MainModule_ProvideServiceFactory(MainModule module, Provider<MainServiceImpl> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public MainService get() {
        return provideService(module, serviceProvider.get());
    }

    public static MainModule_ProvideServiceFactory create(MainModule module, Provider<MainServiceImpl> serviceProvider) {
        return new MainModule_ProvideServiceFactory(module, serviceProvider);
    }
    /**
     * Static entry point for callers that already hold the module and an implementation, so they
     * need no provider. checkNotNull throws a NullPointerException with the given message if the
     * module method returns null.
     */
    public static MainService provideService(MainModule instance, MainServiceImpl service) {
        return Preconditions.checkNotNull(instance.provideService(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
