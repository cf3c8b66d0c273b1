/*
 * Sets the injectable fields of an existing UserCenterFollowersPresenter. The providers given at
 * construction are read once each inside injectMembers. The lifecycle provider and context are
 * written through BasePresenter_MembersInjector, then mService.
 * UserCenterFollowersPresenter_Factory calls the static injectMService as well, so how mService is
 * assigned here decides it for both the factory and this injector.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserCenterFollowersService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterFollowersPresenter_MembersInjector
    implements MembersInjector<UserCenterFollowersPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterFollowersService> mServiceProvider;

  public UserCenterFollowersPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterFollowersService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(UserCenterFollowersPresenter instance) {
    // The base-presenter fields are set first, then the subclass service, matching
    // UserCenterFollowersPresenter_Factory.get().
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Returns a new injector as MembersInjector; no provider is called until injectMembers runs.
   */
  public static MembersInjector<UserCenterFollowersPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterFollowersService> mServiceProvider) {
    return new UserCenterFollowersPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(
      UserCenterFollowersPresenter instance, UserCenterFollowersService mService) {
    // This is a direct assignment with no null check, so the presenter's mService must not be
    // private.
    instance.mService = mService;
  }
}
