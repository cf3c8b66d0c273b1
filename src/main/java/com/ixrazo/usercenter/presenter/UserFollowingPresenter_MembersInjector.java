/*
 * Completes a UserFollowingPresenter whose instance came from elsewhere by filling its three
 * dependency fields. injectMembers pulls a value from each provider on every call, sets the
 * lifecycle provider and context through the base presenter's injector, and then sets the service.
 * The factory shares the static injectMService.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserFollowingService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFollowingPresenter_MembersInjector
    implements MembersInjector<UserFollowingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserFollowingService> mServiceProvider;

  public UserFollowingPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFollowingService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Wraps the providers in an injector; no values are requested here.
   */
  public static MembersInjector<UserFollowingPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFollowingService> mServiceProvider) {
    return new UserFollowingPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(UserFollowingPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Assigns the service without checking it, so null passes through; the field must not be private
   * for this line to compile.
   */
  public static void injectMService(
      UserFollowingPresenter instance, UserFollowingService mService) {
    instance.mService = mService;
  }
}
