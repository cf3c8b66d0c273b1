/*
 * Fills the dependencies of a UserCenterFollowingPresenter that already exists, without creating
 * one. injectMembers takes a value from each stored provider and writes the lifecycle provider and
 * context before the service field. The static injectMService is also called by the matching
 * factory, so both paths set the service the same way.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserCenterFollowingService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterFollowingPresenter_MembersInjector
    implements MembersInjector<UserCenterFollowingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterFollowingService> mServiceProvider;

  public UserCenterFollowingPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterFollowingService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Binds the given providers to a new injector; nothing is resolved at this point.
   */
  public static MembersInjector<UserCenterFollowingPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterFollowingService> mServiceProvider) {
    return new UserCenterFollowingPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(UserCenterFollowingPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Assigns the field directly, which compiles only while mService is not private. A null service
   * is stored unchecked.
   */
  public static void injectMService(
      UserCenterFollowingPresenter instance, UserCenterFollowingService mService) {
    instance.mService = mService;
  }
}
