/*
 * Fills the fields of a MainPresenter that already exists: the lifecycle provider and context
 * through BasePresenter_MembersInjector, then mService directly. Unlike MainPresenter_Factory, it
 * never creates the presenter, so it serves instances constructed elsewhere. Each injectMembers
 * call asks every provider for a value again.
 */
package com.ixrazo.elvarix.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.elvarix.service.MainService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MainService> mServiceProvider;

    public MainPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<MainService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    @Override
    public void injectMembers(MainPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectMService(instance, mServiceProvider.get());
    }

    public static MembersInjector<MainPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<MainService> mServiceProvider) {
        return new MainPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Assigns the field directly, so mService must be visible within this package. It is static so
     * other injectors can set the service without holding any providers.
     */
    public static void injectMService(MainPresenter instance, MainService mService) {
        instance.mService = mService;
    }
}
