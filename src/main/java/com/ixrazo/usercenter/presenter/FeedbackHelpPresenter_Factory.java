/*
 * Builds a ready-to-use FeedbackHelpPresenter for Dagger. get creates the presenter and sets its
 * lifecycle provider and context through BasePresenter_MembersInjector, then its service through
 * FeedbackHelpPresenter_MembersInjector.injectMService. Each call asks every Provider once and
 * returns a new presenter, so whether the service or context is shared depends on the Providers
 * passed in.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.FeedbackHelpService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 我的--常见问题反馈帮助表单 给FeedbackHelpPresenter的工厂类
 * 这是一个工厂类，注意它是如何根据FeedbackHelpPresenter中的依赖生成对象的
 */
public final class FeedbackHelpPresenter_Factory implements Factory<FeedbackHelpPresenter> {
    /**
     * Read afresh on every get call; the wildcard lets a lifecycle provider of any event type be
     * injected.
     */
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<FeedbackHelpService> mServiceProvider;

    public FeedbackHelpPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
                                         Provider<Context> contextProvider, Provider<FeedbackHelpService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static FeedbackHelpPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                       Provider<Context> contextProvider, Provider<FeedbackHelpService> mServiceProvider) {
        return new FeedbackHelpPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Only runs the constructor, so the presenter comes back with no lifecycle provider, context
     * or service set.
     */
    public static FeedbackHelpPresenter newInstance() {
        return new FeedbackHelpPresenter();
    }

    @Override
    public FeedbackHelpPresenter get() {

        // Base members go in before the service, the same order as
        // FeedbackHelpPresenter_MembersInjector.injectMembers, so both paths leave the same three
        // fields filled.
        FeedbackHelpPresenter instance = new FeedbackHelpPresenter();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        com.ixrazo.usercenter.presenter.FeedbackHelpPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
        return instance;
    }
}
