/*
 * Injects dependencies into a FeedbackPresenter built elsewhere. The three Providers are held
 * unresolved. injectMembers resolves each one once, sets the lifecycle provider and context
 * through BasePresenter_MembersInjector and then the FeedbackService through injectMService. The
 * static injectMService is shared with FeedbackPresenter_Factory.get, which calls it on presenters
 * it constructs itself.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.FeedbackService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 我的--我要意见反馈 给FeedbackPresenter 的成员注入类
 */
public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<FeedbackService> mServiceProvider;

    public FeedbackPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
                                             Provider<Context> contextProvider, Provider<FeedbackService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<FeedbackPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                            Provider<Context> contextProvider, Provider<FeedbackService> mServiceProvider) {
        return new FeedbackPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Direct field write, so mService must be reachable from this package; a null service is
     * stored without complaint and an earlier value is overwritten.
     */
    public static void injectMService(FeedbackPresenter instance, FeedbackService mService) {
        instance.mService = mService;
    }

    /**
     * Each call pulls new values from the Providers, so repeating it on one presenter replaces all
     * three fields.
     */
    @Override
    public void injectMembers(FeedbackPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectMService(instance, mServiceProvider.get());
    }
}
