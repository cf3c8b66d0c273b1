/*
 * Builds ColumnDetailsPresenter objects by calling the no-argument constructor and then filling
 * fields. The base presenter's lifecycle provider and context are set first, followed by the
 * presenter's own mService. Each get call makes a new presenter and queries all three providers
 * again. The steps match ColumnDetailsPresenter_MembersInjector, and this class reuses that
 * injector's static setter for mService.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ColumnDetailsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColumnDetailsPresenter_Factory implements Factory<ColumnDetailsPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ColumnDetailsService> mServiceProvider;

    public ColumnDetailsPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ColumnDetailsService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    @Override
    public ColumnDetailsPresenter get() {
        // The fields are assigned only after construction, so the constructor cannot rely on
        // mService, the context or the lifecycle provider.
        ColumnDetailsPresenter instance = new ColumnDetailsPresenter();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        ColumnDetailsPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
        return instance;
    }

    public static ColumnDetailsPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ColumnDetailsService> mServiceProvider) {
        return new ColumnDetailsPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Returns a presenter with no fields injected, so the caller must inject its members before
     * using it.
     */
    public static ColumnDetailsPresenter newInstance() {
        return new ColumnDetailsPresenter();
    }
}
