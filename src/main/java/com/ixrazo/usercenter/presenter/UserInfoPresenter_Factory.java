/*
 * Supplies UserInfoPresenter objects: get constructs one with the no-argument constructor and sets
 * its fields from the providers given to create or the constructor. Base-class fields go through
 * BasePresenter_MembersInjector. mService goes through
 * UserInfoPresenter_MembersInjector.injectMService, the same static setter the members injector
 * uses.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserInfoService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Holds a Provider rather than a UserInfoService, so the service is looked up only when get
   * runs, once per presenter built.
   */
  private final Provider<UserInfoService> mServiceProvider;

  public UserInfoPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static UserInfoPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoService> mServiceProvider) {
    return new UserInfoPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static UserInfoPresenter newInstance() {
    return new UserInfoPresenter();
  }

  @Override
  public UserInfoPresenter get() {
    UserInfoPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Runs after the base-class fields are set, matching the order in
    // UserInfoPresenter_MembersInjector.injectMembers.
    UserInfoPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }
}
