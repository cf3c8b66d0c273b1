/*
 * Constructs RegistrationPresenter objects with every dependency in place. get creates the
 * presenter, sets the lifecycle provider and Context through BasePresenter_MembersInjector, then
 * the RegistrationService through RegistrationPresenter_MembersInjector.injectMService. Each call
 * returns a new presenter and queries all three Providers once, so reuse of the service or context
 * across presenters is decided by the Providers handed to create.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.RegistrationService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 注册界面的Presenter工厂类
 */
public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    /**
     * Queried only in get, never during construction of this factory.
     */
    private final Provider<RegistrationService> mServiceProvider;

    public RegistrationPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
                                         Provider<Context> contextProvider, Provider<RegistrationService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static RegistrationPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                       Provider<Context> contextProvider, Provider<RegistrationService> mServiceProvider) {
        return new RegistrationPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Plain constructor call; the lifecycle provider, context and service stay unset on the
     * result.
     */
    public static RegistrationPresenter newInstance() {
        return new RegistrationPresenter();
    }

    @Override
    public RegistrationPresenter get() {

        // The order of base members first and service last matches
        // RegistrationPresenter_MembersInjector.injectMembers, keeping both creation paths
        // consistent.
        RegistrationPresenter instance = new RegistrationPresenter();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        com.ixrazo.usercenter.presenter.RegistrationPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
        return instance;
    }
}
