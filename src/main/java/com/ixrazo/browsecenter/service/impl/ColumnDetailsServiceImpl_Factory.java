/*
 * Creates ColumnDetailsServiceImpl objects and sets their repository field from
 * repositoryProvider, using the static setter in ColumnDetailsServiceImpl_MembersInjector. Each
 * get call constructs a new implementation.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.ColumnDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColumnDetailsServiceImpl_Factory implements Factory<ColumnDetailsServiceImpl> {
    private final Provider<ColumnDetailsRepository> repositoryProvider;

    public ColumnDetailsServiceImpl_Factory(Provider<ColumnDetailsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ColumnDetailsServiceImpl get() {
        // The repository is assigned after the constructor runs, so it is still unset during
        // construction.
        ColumnDetailsServiceImpl instance = new ColumnDetailsServiceImpl();
        ColumnDetailsServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    public static ColumnDetailsServiceImpl_Factory create(Provider<ColumnDetailsRepository> repositoryProvider) {
        return new ColumnDetailsServiceImpl_Factory(repositoryProvider);
    }

    /**
     * Gives an instance with no repository, which must be injected before use.
     */
    public static ColumnDetailsServiceImpl newInstance() {
        return new ColumnDetailsServiceImpl();
    }
}
