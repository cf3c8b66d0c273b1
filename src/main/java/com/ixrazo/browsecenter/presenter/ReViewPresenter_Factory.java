/*
 * Builds ReViewPresenter objects with the no-argument constructor and then injects fields: first
 * the base presenter's lifecycle provider and context, then the presenter's own mService. Every
 * get call creates a new presenter and queries each provider again, and it reuses the static
 * setter in ReViewPresenter_MembersInjector for mService.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ReViewService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReViewPresenter_Factory implements Factory<ReViewPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ReViewService> mServiceProvider;

    public ReViewPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ReViewService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    @Override
    public ReViewPresenter get() {
        // Injection happens after the constructor returns, so construction code cannot use
        // mService, the context or the lifecycle provider.
        ReViewPresenter instance = new ReViewPresenter();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        ReViewPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
        return instance;
    }

    public static ReViewPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ReViewService> mServiceProvider) {
        return new ReViewPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Returns a presenter whose fields are still unset, and these must be injected before the
     * presenter is used.
     */
    public static ReViewPresenter newInstance() {
        return new ReViewPresenter();
    }
}
