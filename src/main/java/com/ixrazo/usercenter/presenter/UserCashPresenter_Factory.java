/*
 * Constructs UserCashPresenter objects with dependencies injected. get() creates a presenter and
 * sets the lifecycle provider and context via BasePresenter_MembersInjector, then the
 * UserCashService via UserCashPresenter_MembersInjector. Each of the three providers is read once
 * per get() call, and every call returns a new presenter. The field order mirrors the members
 * injector.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserCashService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCashPresenter_Factory implements Factory<UserCashPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCashService> mServiceProvider;

  public UserCashPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCashService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public UserCashPresenter get() {
    // The empty constructor runs first, so all three injected fields are null during construction.
    UserCashPresenter instance = new UserCashPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // This goes through the members injector's static setter, so mService is written by one shared
    // method.
    UserCashPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static UserCashPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCashService> mServiceProvider) {
    return new UserCashPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns a presenter with nothing injected; it never calls the stored providers.
   */
  public static UserCashPresenter newInstance() {
    return new UserCashPresenter();
  }
}
