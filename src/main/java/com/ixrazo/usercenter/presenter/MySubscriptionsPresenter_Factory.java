/*
 * Supplies MySubscriptionsPresenter instances for Dagger with their dependencies already set. get
 * constructs the presenter, assigns lifecycle provider and Context through
 * BasePresenter_MembersInjector, then the MySubscriptionsService through
 * MySubscriptionsPresenter_MembersInjector.injectMService. Nothing is cached: every call yields a
 * new presenter and resolves each of the three Providers once, so whether two presenters share a
 * service depends on that Provider.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.MySubscriptionsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 我的订阅
 */
public final class MySubscriptionsPresenter_Factory implements Factory<MySubscriptionsPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    /**
     * Resolved inside get, once per presenter built.
     */
    private final Provider<MySubscriptionsService> mServiceProvider;

    public MySubscriptionsPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
                                            Provider<Context> contextProvider, Provider<MySubscriptionsService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static MySubscriptionsPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                          Provider<Context> contextProvider, Provider<MySubscriptionsService> mServiceProvider) {
        return new MySubscriptionsPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Returns a presenter straight from the constructor, without the lifecycle provider, context
     * or service.
     */
    public static MySubscriptionsPresenter newInstance() {
        return new MySubscriptionsPresenter();
    }

    @Override
    public MySubscriptionsPresenter get() {

        // Base members first, then the service, the same sequence
        // MySubscriptionsPresenter_MembersInjector.injectMembers follows, so factory-built and
        // member-injected presenters match.
        MySubscriptionsPresenter instance = new MySubscriptionsPresenter();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        com.ixrazo.usercenter.presenter.MySubscriptionsPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
        return instance;
    }
}
