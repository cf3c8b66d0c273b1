/*
 * Constructs MyClapsPresenter objects for the injection graph. get() calls new MyClapsPresenter(),
 * sets the lifecycle provider and context through BasePresenter_MembersInjector, and then stores
 * the MyClapsService through MyClapsPresenter_MembersInjector.injectMService. Each call draws
 * fresh values from the three providers, so the presenter leaves get() with all three members set
 * and none of them checked for null.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.MyClapsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyClapsPresenter_Factory implements Factory<MyClapsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MyClapsService> mServiceProvider;
  public MyClapsPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyClapsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public MyClapsPresenter get() {
    MyClapsPresenter instance = new MyClapsPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The subclass service goes in last, after the base members, matching the order in
    // MyClapsPresenter_MembersInjector.injectMembers.
    MyClapsPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static MyClapsPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyClapsService> mServiceProvider) {
    return new MyClapsPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * The presenter returned here has none of its members injected, so it lacks the lifecycle
   * provider, context and mService that get() would set.
   */
  public static MyClapsPresenter newInstance() {
    return new MyClapsPresenter();
  }
}
