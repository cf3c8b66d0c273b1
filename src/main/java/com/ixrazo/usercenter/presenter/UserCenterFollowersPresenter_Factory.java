/*
 * Produces UserCenterFollowersPresenter objects ready to use. get() builds the presenter with its
 * no-argument constructor and then injects the lifecycle provider and context through
 * BasePresenter_MembersInjector and the UserCenterFollowersService through
 * UserCenterFollowersPresenter_MembersInjector. A new presenter comes back from each get() call,
 * with each of the three providers read once. The same field order is kept by the matching members
 * injector.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserCenterFollowersService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterFollowersPresenter_Factory
    implements Factory<UserCenterFollowersPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterFollowersService> mServiceProvider;

  public UserCenterFollowersPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterFollowersService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public UserCenterFollowersPresenter get() {
    // Injection follows construction, so the presenter's constructor cannot depend on the
    // lifecycle provider, context or mService.
    UserCenterFollowersPresenter instance = new UserCenterFollowersPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // This calls the members injector's static setter, so mService is assigned in one shared place
    // for both creation routes.
    UserCenterFollowersPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static UserCenterFollowersPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterFollowersService> mServiceProvider) {
    return new UserCenterFollowersPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns a presenter with all injected fields still unset, without consulting any provider.
   */
  public static UserCenterFollowersPresenter newInstance() {
    return new UserCenterFollowersPresenter();
  }
}
