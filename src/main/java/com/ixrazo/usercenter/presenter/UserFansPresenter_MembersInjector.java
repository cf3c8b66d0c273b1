/*
 * Sets the lifecycle provider, context and service on an existing UserFansPresenter. injectMembers
 * asks each of its three providers for a value on every call and assigns the base fields before
 * the service. injectMService is static so that UserFansPresenter_Factory can use the same
 * assignment when it builds a presenter.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserFansService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFansPresenter_MembersInjector implements MembersInjector<UserFansPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserFansService> mServiceProvider;

  public UserFansPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFansService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Creates an injector around the providers without reading them.
   */
  public static MembersInjector<UserFansPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFansService> mServiceProvider) {
    return new UserFansPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(UserFansPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Direct field write; it depends on mService not being private, and a null argument is stored as
   * given.
   */
  public static void injectMService(UserFansPresenter instance, UserFansService mService) {
    instance.mService = mService;
  }
}
