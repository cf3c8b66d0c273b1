/*
 * Fills the dependencies of a MySubscriptionsPresenter whose construction happened elsewhere.
 * injectMembers draws one value from each of the three Providers, writes the lifecycle provider
 * and Context through BasePresenter_MembersInjector and then the MySubscriptionsService through
 * injectMService. MySubscriptionsPresenter_Factory.get reuses the static injectMService on the
 * presenters it builds.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.MySubscriptionsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 我的订阅
 */
public final class MySubscriptionsPresenter_MembersInjector implements MembersInjector<MySubscriptionsPresenter> {
    /**
     * Stored without resolving, so no dependency is requested when this injector is created.
     */
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MySubscriptionsService> mServiceProvider;

    public MySubscriptionsPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                    Provider<Context> contextProvider, Provider<MySubscriptionsService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<MySubscriptionsPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                                   Provider<Context> contextProvider, Provider<MySubscriptionsService> mServiceProvider) {
        return new MySubscriptionsPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Plain field assignment, so mService must not be private; the argument is stored unchecked,
     * null included, replacing any earlier value.
     */
    public static void injectMService(MySubscriptionsPresenter instance, MySubscriptionsService mService) {
        instance.mService = mService;
    }

    /**
     * Every call resolves the Providers anew, so injecting one presenter twice overwrites all
     * three fields.
     */
    @Override
    public void injectMembers(MySubscriptionsPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectMService(instance, mServiceProvider.get());
    }
}
