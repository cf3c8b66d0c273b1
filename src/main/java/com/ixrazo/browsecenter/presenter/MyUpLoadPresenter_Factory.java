/*
 * Produces a new MyUpLoadPresenter per get() call. It constructs the presenter empty, sets the
 * lifecycle provider and context through BasePresenter_MembersInjector, and then sets mService
 * through MyUpLoadPresenter_MembersInjector. Each value comes from the matching provider stored at
 * construction.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.MyUpLoadService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyUpLoadPresenter_Factory implements Factory<MyUpLoadPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MyUpLoadService> mServiceProvider;

  public MyUpLoadPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyUpLoadService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public MyUpLoadPresenter get() {
    // Until the next three lines run, the presenter has no lifecycle provider, context or service.
    MyUpLoadPresenter instance = new MyUpLoadPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Base class fields are set before the subclass service, the same order that
    // MyUpLoadPresenter_MembersInjector.injectMembers uses.
    MyUpLoadPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static MyUpLoadPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyUpLoadService> mServiceProvider) {
    return new MyUpLoadPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Skips every injection step; the returned presenter still needs its lifecycle provider, context
   * and service assigned by other code.
   */
  public static MyUpLoadPresenter newInstance() {
    return new MyUpLoadPresenter();
  }
}
