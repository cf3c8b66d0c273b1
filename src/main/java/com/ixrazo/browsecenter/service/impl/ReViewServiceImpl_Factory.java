/*
 * Creates ReViewServiceImpl objects and fills their repository field from repositoryProvider,
 * using ReViewServiceImpl_MembersInjector's static setter. A new implementation is built on each
 * get call.
 */
package com.ixrazo.browsecenter.service.impl;

import com.ixrazo.browsecenter.data.repository.ReViewRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReViewServiceImpl_Factory implements Factory<ReViewServiceImpl> {
    private final Provider<ReViewRepository> repositoryProvider;

    public ReViewServiceImpl_Factory(Provider<ReViewRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ReViewServiceImpl get() {
        // The repository is set only after construction, so the constructor cannot use it.
        ReViewServiceImpl instance = new ReViewServiceImpl();
        ReViewServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    public static ReViewServiceImpl_Factory create(Provider<ReViewRepository> repositoryProvider) {
        return new ReViewServiceImpl_Factory(repositoryProvider);
    }

    /**
     * Returns an instance without a repository, which needs injection before use.
     */
    public static ReViewServiceImpl newInstance() {
        return new ReViewServiceImpl();
    }
}
