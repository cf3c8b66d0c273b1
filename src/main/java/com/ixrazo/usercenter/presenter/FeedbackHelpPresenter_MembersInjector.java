/*
 * Fills the injectable fields of a FeedbackHelpPresenter that already exists, while the factory
 * also constructs one. injectMembers takes one value from each of three Providers and writes the
 * lifecycle provider and context through BasePresenter_MembersInjector, then the service through
 * injectMService. FeedbackHelpPresenter_Factory.get also calls injectMService directly.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.FeedbackHelpService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 我的--常见问题反馈帮助表单 给FeedbackHelpPresenter 的成员注入类
 */
public final class FeedbackHelpPresenter_MembersInjector implements MembersInjector<FeedbackHelpPresenter> {
    /**
     * The Providers stay unresolved until injectMembers runs, so creating this injector asks for
     * no dependency.
     */
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<FeedbackHelpService> mServiceProvider;

    public FeedbackHelpPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                 Provider<Context> contextProvider, Provider<FeedbackHelpService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<FeedbackHelpPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                                Provider<Context> contextProvider, Provider<FeedbackHelpService> mServiceProvider) {
        return new FeedbackHelpPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Writes straight to the presenter's mService field, which therefore cannot be private; the
     * value is stored as given, with no null check, and replaces any earlier service.
     */
    public static void injectMService(FeedbackHelpPresenter instance, FeedbackHelpService mService) {
        instance.mService = mService;
    }

    /**
     * A second call on the same presenter asks each Provider again and overwrites all three
     * fields.
     */
    @Override
    public void injectMembers(FeedbackHelpPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectMService(instance, mServiceProvider.get());
    }
}
