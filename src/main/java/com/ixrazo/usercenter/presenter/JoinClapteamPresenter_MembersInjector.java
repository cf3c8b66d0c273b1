/*
 * Sets the dependencies of an already constructed JoinClapteamPresenter. injectMembers asks each
 * of the three Providers for one value, passes the lifecycle provider and Context to
 * BasePresenter_MembersInjector, and then the JoinClapteamService to injectMService.
 * JoinClapteamPresenter_Factory.get also calls injectMService directly for presenters it creates
 * itself.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.JoinClapteamService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 我要加入掌柜团 界面 给JoinClapteamPresenter 的成员注入类
 */
public final class JoinClapteamPresenter_MembersInjector implements MembersInjector<JoinClapteamPresenter> {
    /**
     * Held unresolved; nothing is requested from these Providers until injectMembers runs.
     */
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<JoinClapteamService> mServiceProvider;

    public JoinClapteamPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                 Provider<Context> contextProvider, Provider<JoinClapteamService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<JoinClapteamPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                                Provider<Context> contextProvider, Provider<JoinClapteamService> mServiceProvider) {
        return new JoinClapteamPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Assigns the presenter's mService field directly, which needs that field to be visible in
     * this package; no null check is made and any previous service is replaced.
     */
    public static void injectMService(JoinClapteamPresenter instance, JoinClapteamService mService) {
        instance.mService = mService;
    }

    /**
     * Running this twice on the same presenter re-queries the Providers and overwrites every field
     * it set the first time.
     */
    @Override
    public void injectMembers(JoinClapteamPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectMService(instance, mServiceProvider.get());
    }
}
