/*
 * Creates JoinClapteamPresenter objects with every dependency set. get builds the presenter, gives
 * it a lifecycle provider and a Context through BasePresenter_MembersInjector, then a
 * JoinClapteamService through JoinClapteamPresenter_MembersInjector.injectMService. A new
 * presenter is returned per call, and each of the three Providers is asked once per call, so
 * sharing of the service or context follows from how those Providers behave.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.JoinClapteamService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 我要加入掌柜团 界面 给JoinClapteamPresenter的工厂类
 * 这是一个工厂类，注意它是如何根据JoinClapteamPresenter中的依赖生成对象的
 */
public final class JoinClapteamPresenter_Factory implements Factory<JoinClapteamPresenter> {
    /**
     * The wildcard type accepts a lifecycle provider for any lifecycle event type; it is resolved
     * on every get.
     */
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<JoinClapteamService> mServiceProvider;

    public JoinClapteamPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
                                         Provider<Context> contextProvider, Provider<JoinClapteamService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static JoinClapteamPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                       Provider<Context> contextProvider, Provider<JoinClapteamService> mServiceProvider) {
        return new JoinClapteamPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Runs only the constructor; the lifecycle provider, context and service are left unset.
     */
    public static JoinClapteamPresenter newInstance() {
        return new JoinClapteamPresenter();
    }

    @Override
    public JoinClapteamPresenter get() {

        // Setting base members before the service matches the order in
        // JoinClapteamPresenter_MembersInjector.injectMembers, so presenters from either path end
        // in the same state.
        JoinClapteamPresenter instance = new JoinClapteamPresenter();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        com.ixrazo.usercenter.presenter.JoinClapteamPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
        return instance;
    }
}
