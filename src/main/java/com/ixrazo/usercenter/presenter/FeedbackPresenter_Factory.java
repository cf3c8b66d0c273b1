/*
 * Produces a fully wired FeedbackPresenter for Dagger. get constructs the presenter and injects
 * the lifecycle provider and context via BasePresenter_MembersInjector, then the FeedbackService
 * via FeedbackPresenter_MembersInjector.injectMService. No presenter is cached: each get call
 * makes a new one and queries all three Providers once, so any reuse of the dependencies depends
 * on those Providers.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.FeedbackService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 我的--我要意见反馈 给FeedbackPresenter的工厂类
 * 这是一个工厂类，注意它是如何根据FeedbackPresenter中的依赖生成对象的
 */
public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the FeedbackService; it is read only inside get, never in the constructor.
     */
    private final Provider<FeedbackService> mServiceProvider;

    public FeedbackPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
                                     Provider<Context> contextProvider, Provider<FeedbackService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static FeedbackPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                   Provider<Context> contextProvider, Provider<FeedbackService> mServiceProvider) {
        return new FeedbackPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Bare construction: none of the three dependencies is set on the returned presenter.
     */
    public static FeedbackPresenter newInstance() {
        return new FeedbackPresenter();
    }

    @Override
    public FeedbackPresenter get() {

        // The lifecycle provider and context are set first, then the service, in the same order
        // FeedbackPresenter_MembersInjector.injectMembers uses.
        FeedbackPresenter instance = new FeedbackPresenter();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        com.ixrazo.usercenter.presenter.FeedbackPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
        return instance;
    }
}
