/*
 * Produces a wired MyDebrisPresenter on every get: the no-argument constructor runs,
 * BasePresenter_MembersInjector fills in the lifecycle provider and context, and
 * MyDebrisPresenter_MembersInjector.injectMService fills in mService. get reads each of the three
 * providers once per call and at no other time.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.MyDebrisService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyDebrisPresenter_Factory implements Factory<MyDebrisPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MyDebrisService> mServiceProvider;

  public MyDebrisPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyDebrisService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MyDebrisPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyDebrisService> mServiceProvider) {
    return new MyDebrisPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Builds the presenter without any injection, so its lifecycle provider, context and mService
   * are unset.
   */
  public static MyDebrisPresenter newInstance() {
    return new MyDebrisPresenter();
  }

  @Override
  public MyDebrisPresenter get() {
    // Nothing is cached; each get yields a distinct presenter.
    MyDebrisPresenter instance = new MyDebrisPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The service is assigned after both base fields, the same order injectMembers would use.
    MyDebrisPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }
}
