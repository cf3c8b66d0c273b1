/*
 * Makes UserSettingPresenter objects. get() constructs one, then sets the lifecycle provider and
 * context through the base presenter's injector and the service through
 * UserSettingPresenter_MembersInjector. Each call produces a separate presenter and reads each of
 * the three providers once.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserSettingService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingPresenter_Factory implements Factory<UserSettingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserSettingService> mServiceProvider;

  public UserSettingPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserSettingService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public UserSettingPresenter get() {
    // Created before any provider is read, so a failing provider leaves this object partly
    // injected and unreturned.
    UserSettingPresenter instance = new UserSettingPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserSettingPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  /**
   * Only keeps the providers; resolution waits until get().
   */
  public static UserSettingPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserSettingService> mServiceProvider) {
    return new UserSettingPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns a presenter with no injected fields; its lifecycle provider, context and service must
   * be set separately.
   */
  public static UserSettingPresenter newInstance() {
    return new UserSettingPresenter();
  }
}
