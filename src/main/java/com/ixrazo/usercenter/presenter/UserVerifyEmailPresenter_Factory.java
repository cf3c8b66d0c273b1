/*
 * Constructs UserVerifyEmailPresenter instances. get() makes a new presenter, has the base
 * presenter's injector set the lifecycle provider and then the context, and finally sets the
 * service through UserVerifyEmailPresenter_MembersInjector. The three providers are fixed at
 * construction and each is asked for one value per get(), so every call returns a separate
 * presenter.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserVerifyEmailService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserVerifyEmailPresenter_Factory implements Factory<UserVerifyEmailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserVerifyEmailService> mServiceProvider;

  public UserVerifyEmailPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserVerifyEmailService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public UserVerifyEmailPresenter get() {
    // The constructor takes no dependencies; all of them are assigned afterwards by the calls
    // below.
    UserVerifyEmailPresenter instance = new UserVerifyEmailPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserVerifyEmailPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  /**
   * Stores the providers without requesting any value from them.
   */
  public static UserVerifyEmailPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserVerifyEmailService> mServiceProvider) {
    return new UserVerifyEmailPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Bypasses injection entirely, so the returned presenter has no lifecycle provider, context or
   * service set.
   */
  public static UserVerifyEmailPresenter newInstance() {
    return new UserVerifyEmailPresenter();
  }
}
