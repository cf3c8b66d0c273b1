/*
 * Builds a new MainPresenter on every get() call and fills its fields from three providers. The
 * lifecycle provider and context go in through the base presenter injector, then the service
 * through MainPresenter_MembersInjector. create only wraps the providers, and newInstance returns
 * a bare presenter with no fields set.
 */
package com.ixrazo.elvarix.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.elvarix.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MainService> mServiceProvider;

    public MainPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<MainService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    @Override
    public MainPresenter get() {
        // Each provider's get() is called again for every presenter built, so whether the
        // presenters share any values depends on those providers alone.
        MainPresenter instance = new MainPresenter();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        MainPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
        return instance;
    }

    public static MainPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<MainService> mServiceProvider) {
        return new MainPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
    }

    public static MainPresenter newInstance() {
        return new MainPresenter();
    }
}
