/*
 * Supplies the ColumnDetailsService binding by handing a ColumnDetailsServiceImpl to the module's
 * provideService method, which returns it as the service interface. Each get call pulls an
 * implementation from serviceProvider, so whether the result is shared depends on how that
 * provider is scoped.
 */
package com.ixrazo.browsecenter.injection.module;

import com.ixrazo.browsecenter.service.ColumnDetailsService;
import com.ixrazo.browsecenter.service.impl.ColumnDetailsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ColumnDetailsModule_ProvideServiceFactory implements Factory<ColumnDetailsService> {
    private final ColumnDetailsModule module;
    private final Provider<ColumnDetailsServiceImpl> serviceProvider;

    public ColumnDetailsModule_ProvideServiceFactory(ColumnDetailsModule module, Provider<ColumnDetailsServiceImpl> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ColumnDetailsService get() {
        // The implementation is obtained first and then routed through the static helper, so that
        // the null check is applied on every path.
        return provideService(module, serviceProvider.get());
    }

    public static ColumnDetailsModule_ProvideServiceFactory create(ColumnDetailsModule module, Provider<ColumnDetailsServiceImpl> serviceProvider) {
        return new ColumnDetailsModule_ProvideServiceFactory(module, serviceProvider);
    }

    public static ColumnDetailsService provideService(ColumnDetailsModule instance, ColumnDetailsServiceImpl implService) {
        // Throws a NullPointerException with this message if the module returns null, because the
        // binding is not marked nullable.
        return Preconditions.checkNotNull(instance.provideService(implService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
