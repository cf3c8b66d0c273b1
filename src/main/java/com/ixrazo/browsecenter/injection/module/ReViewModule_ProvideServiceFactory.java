/*
 * Supplies the ReViewService binding by passing a ReViewServiceImpl from serviceProvider through
 * the module's provideService method. Each get call asks the provider again, so sharing depends on
 * that provider's scope.
 */
package com.ixrazo.browsecenter.injection.module;

import com.ixrazo.browsecenter.service.ReViewService;
import com.ixrazo.browsecenter.service.impl.ReViewServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReViewModule_ProvideServiceFactory implements Factory<ReViewService> {
    private final ReViewModule module;
    private final Provider<ReViewServiceImpl> serviceProvider;

    public ReViewModule_ProvideServiceFactory(ReViewModule module, Provider<ReViewServiceImpl> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ReViewService get() {
        // The implementation is fetched first and then routed through the static helper, so the
        // null check is applied on every path.
        return provideService(module, serviceProvider.get());
    }

    public static ReViewModule_ProvideServiceFactory create(ReViewModule module, Provider<ReViewServiceImpl> serviceProvider) {
        return new ReViewModule_ProvideServiceFactory(module, serviceProvider);
    }

    public static ReViewService provideService(ReViewModule instance, ReViewServiceImpl implService) {
        // Throws a NullPointerException with this message when the module returns null, because
        // the binding is not declared nullable.
        return Preconditions.checkNotNull(instance.provideService(implService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
