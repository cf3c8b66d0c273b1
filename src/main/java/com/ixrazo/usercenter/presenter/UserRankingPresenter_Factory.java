/*
 * Makes UserRankingPresenter objects with dependencies set for Dagger. get constructs the
 * presenter, assigns lifecycle provider and Context via BasePresenter_MembersInjector, then hands
 * the UserRankingService to UserRankingPresenter_MembersInjector.injectMService. A new presenter
 * is produced per call and each Provider is asked once per call, so whether presenters share a
 * service or context depends on the Providers given to create.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserRankingService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 获取用户排行信息
 */
public final class UserRankingPresenter_Factory implements Factory<UserRankingPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    /**
     * Resolved only inside get, once for each presenter produced.
     */
    private final Provider<UserRankingService> mServiceProvider;

    public UserRankingPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
                                        Provider<Context> contextProvider, Provider<UserRankingService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static UserRankingPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                      Provider<Context> contextProvider, Provider<UserRankingService> mServiceProvider) {
        return new UserRankingPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Calls the constructor alone, so the returned presenter has no lifecycle provider, context or
     * service.
     */
    public static UserRankingPresenter newInstance() {
        return new UserRankingPresenter();
    }

    @Override
    public UserRankingPresenter get() {

        // The lifecycle provider and context go in before the service, and a new presenter is made
        // every call rather than reused.
        UserRankingPresenter instance = new UserRankingPresenter();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        com.ixrazo.usercenter.presenter.UserRankingPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
        return instance;
    }
}
