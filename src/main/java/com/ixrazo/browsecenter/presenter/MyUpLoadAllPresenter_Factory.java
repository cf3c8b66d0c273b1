/*
 * Creates a MyUpLoadAllPresenter for Dagger. get() runs the no-argument constructor, then injects
 * the lifecycle provider and context through BasePresenter_MembersInjector and the
 * MyUpLoadAllService through MyUpLoadAllPresenter_MembersInjector.injectMService. Values come
 * fresh from the three providers on each call, so two calls give two separately built presenters,
 * each with its own injected members and no null checks on them.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.MyUpLoadAllService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyUpLoadAllPresenter_Factory implements Factory<MyUpLoadAllPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MyUpLoadAllService> mServiceProvider;
  public MyUpLoadAllPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyUpLoadAllService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public MyUpLoadAllPresenter get() {
    MyUpLoadAllPresenter instance = new MyUpLoadAllPresenter();
    // Injection happens after construction, so the constructor cannot use the context, lifecycle
    // provider or mService.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    MyUpLoadAllPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static MyUpLoadAllPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyUpLoadAllService> mServiceProvider) {
    return new MyUpLoadAllPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns an uninjected presenter whose lifecycle provider, context and mService all stay unset.
   */
  public static MyUpLoadAllPresenter newInstance() {
    return new MyUpLoadAllPresenter();
  }
}
