/*
 * Creates UpLoadVideoInfoPresenter objects ready for use. get() calls the empty constructor, then
 * injects the lifecycle provider and context via BasePresenter_MembersInjector and the
 * UpLoadVideoInfoService via UpLoadVideoInfoPresenter_MembersInjector. Every get() call yields a
 * new presenter and reads each of the three stored providers once, in the same order that the
 * matching members injector uses.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UpLoadVideoInfoService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpLoadVideoInfoPresenter_Factory implements Factory<UpLoadVideoInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UpLoadVideoInfoService> mServiceProvider;

  public UpLoadVideoInfoPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UpLoadVideoInfoService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public UpLoadVideoInfoPresenter get() {
    // The constructor runs before any injection, so the presenter must not touch its injected
    // fields there.
    UpLoadVideoInfoPresenter instance = new UpLoadVideoInfoPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // This delegates to the members injector's static setter, keeping one place that writes
    // mService.
    UpLoadVideoInfoPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static UpLoadVideoInfoPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UpLoadVideoInfoService> mServiceProvider) {
    return new UpLoadVideoInfoPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns an uninjected presenter; its lifecycle provider, context and mService all stay unset.
   */
  public static UpLoadVideoInfoPresenter newInstance() {
    return new UpLoadVideoInfoPresenter();
  }
}
