/*
 * Writes dependencies into an existing RegistrationPresenter. injectMembers resolves each of the
 * three Providers once, hands the lifecycle provider and Context to BasePresenter_MembersInjector,
 * and then passes the RegistrationService to injectMService. RegistrationPresenter_Factory.get
 * also calls the static injectMService on presenters it constructs.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.RegistrationService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 注册界面的Presenter成员注入类
 */
public final class RegistrationPresenter_MembersInjector implements MembersInjector<RegistrationPresenter> {
    /**
     * Left unresolved until injectMembers, so constructing this injector requests nothing.
     */
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RegistrationService> mServiceProvider;

    public RegistrationPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                 Provider<Context> contextProvider, Provider<RegistrationService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<RegistrationPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                                Provider<Context> contextProvider, Provider<RegistrationService> mServiceProvider) {
        return new RegistrationPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Sets mService directly, so the field has to be accessible within this package; no null check
     * is done and any prior service is replaced.
     */
    public static void injectMService(RegistrationPresenter instance, RegistrationService mService) {
        instance.mService = mService;
    }

    /**
     * A repeated call on the same presenter asks the Providers again and replaces everything set
     * before.
     */
    @Override
    public void injectMembers(RegistrationPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectMService(instance, mServiceProvider.get());
    }
}
