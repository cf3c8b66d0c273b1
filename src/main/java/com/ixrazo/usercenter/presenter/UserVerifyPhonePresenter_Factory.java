/*
 * Creates a UserVerifyPhonePresenter and injects its dependencies for Dagger's Factory contract.
 * newInstance calls the no-argument constructor. get() then passes the lifecycle provider and
 * context to BasePresenter_MembersInjector and the service to the static setter on
 * UserVerifyPhonePresenter_MembersInjector, which keeps all field writes in those two classes. The
 * Providers given to the constructor or create() are kept for the factory's lifetime and asked for
 * a value on each get().
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserVerifyPhoneService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserVerifyPhonePresenter_Factory implements Factory<UserVerifyPhonePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserVerifyPhoneService> mServiceProvider;

  public UserVerifyPhonePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserVerifyPhoneService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public UserVerifyPhonePresenter get() {
    UserVerifyPhonePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserVerifyPhonePresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static UserVerifyPhonePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserVerifyPhoneService> mServiceProvider) {
    return new UserVerifyPhonePresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Used by get() and also exposed on its own. The presenter it returns has none of its injected
   * fields set yet.
   */
  public static UserVerifyPhonePresenter newInstance() {
    return new UserVerifyPhonePresenter();
  }
}
