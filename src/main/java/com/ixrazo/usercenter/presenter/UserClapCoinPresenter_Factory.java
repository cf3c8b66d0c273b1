/*
 * Supplies new UserClapCoinPresenter instances. Each get() call constructs a presenter, has the
 * base presenter's injector set the lifecycle provider and then the context, and sets the service
 * last through UserClapCoinPresenter_MembersInjector.injectMService. Every call draws a fresh
 * value from each of the three providers held since construction.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserClapCoinService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserClapCoinPresenter_Factory implements Factory<UserClapCoinPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserClapCoinService> mServiceProvider;

  public UserClapCoinPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserClapCoinService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public UserClapCoinPresenter get() {
    // Creation comes first, so the injector calls below always work on a fully constructed object.
    UserClapCoinPresenter instance = new UserClapCoinPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserClapCoinPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  /**
   * Wraps the providers in a factory without calling any of them.
   */
  public static UserClapCoinPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserClapCoinService> mServiceProvider) {
    return new UserClapCoinPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Skips every injection step; the returned presenter has no lifecycle provider, context or
   * service until something sets them.
   */
  public static UserClapCoinPresenter newInstance() {
    return new UserClapCoinPresenter();
  }
}
