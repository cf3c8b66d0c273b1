/*
 * Builds UserCenterFollowPresenter instances with their dependencies filled in. get constructs the
 * presenter, injects lifecycle provider and Context through BasePresenter_MembersInjector, then
 * the UserCenterFollowService through UserCenterFollowPresenter_MembersInjector.injectMService. No
 * instance is kept between calls: each get makes a new presenter and asks each Provider once, so
 * sharing of dependencies rests with those Providers.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserCenterFollowService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 获取关注信息
 */
public final class UserCenterFollowPresenter_Factory implements Factory<UserCenterFollowPresenter> {
    /**
     * The wildcard type allows a lifecycle provider for any event type; it is read once per get
     * call.
     */
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<UserCenterFollowService> mServiceProvider;

    public UserCenterFollowPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
                                             Provider<Context> contextProvider, Provider<UserCenterFollowService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static UserCenterFollowPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                           Provider<Context> contextProvider, Provider<UserCenterFollowService> mServiceProvider) {
        return new UserCenterFollowPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Only constructs the presenter; none of its three injected members is set.
     */
    public static UserCenterFollowPresenter newInstance() {
        return new UserCenterFollowPresenter();
    }

    @Override
    public UserCenterFollowPresenter get() {

        // Base members are set before the service, the same order
        // UserCenterFollowPresenter_MembersInjector.injectMembers uses, so either path leaves
        // identical fields.
        UserCenterFollowPresenter instance = new UserCenterFollowPresenter();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        com.ixrazo.usercenter.presenter.UserCenterFollowPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
        return instance;
    }
}
