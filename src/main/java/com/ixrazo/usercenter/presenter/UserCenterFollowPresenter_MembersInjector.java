/*
 * Supplies the dependencies of a UserCenterFollowPresenter constructed elsewhere. injectMembers
 * pulls one value from each of the three Providers, passes the lifecycle provider and Context to
 * BasePresenter_MembersInjector, then the UserCenterFollowService to injectMService. The static
 * injectMService is also called by UserCenterFollowPresenter_Factory.get for presenters that
 * factory builds.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserCenterFollowService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 获取关注信息
 */
public final class UserCenterFollowPresenter_MembersInjector implements MembersInjector<UserCenterFollowPresenter> {
    /**
     * Kept as Providers so nothing is resolved until injectMembers is called.
     */
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<UserCenterFollowService> mServiceProvider;

    public UserCenterFollowPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                     Provider<Context> contextProvider, Provider<UserCenterFollowService> mServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<UserCenterFollowPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                                    Provider<Context> contextProvider, Provider<UserCenterFollowService> mServiceProvider) {
        return new UserCenterFollowPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
    }

    /**
     * Direct assignment to mService, which must therefore be visible in this package; the argument
     * is stored unchecked, null included, and overwrites any previous service.
     */
    public static void injectMService(UserCenterFollowPresenter instance, UserCenterFollowService mService) {
        instance.mService = mService;
    }

    /**
     * Calling again on the same presenter resolves the Providers anew and replaces all three
     * fields.
     */
    @Override
    public void injectMembers(UserCenterFollowPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectMService(instance, mServiceProvider.get());
    }
}
