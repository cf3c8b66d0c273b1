/*
 * Produces fully injected PerfectInfoPresenter objects. get() constructs the presenter, then sets
 * the lifecycle provider and Context through BasePresenter_MembersInjector. After that it assigns
 * the PerfectInfoService through PerfectInfoPresenter_MembersInjector.injectMService. newInstance
 * is a plain construction with no injection, for callers that inject the fields themselves.
 */
package com.ixrazo.logincenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.logincenter.service.PerfectInfoService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerfectInfoPresenter_Factory implements Factory<PerfectInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<PerfectInfoService> mServiceProvider;

  public PerfectInfoPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PerfectInfoService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public PerfectInfoPresenter get() {
    // The presenter is built first and its fields are filled afterward; its constructor runs
    // before any dependency is present.
    PerfectInfoPresenter instance = new PerfectInfoPresenter();
    // Base presenter members are injected before mService, so the base fields are already set when
    // the service arrives.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    PerfectInfoPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static PerfectInfoPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PerfectInfoService> mServiceProvider) {
    return new PerfectInfoPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns the presenter without its lifecycle provider, context or service; these must be
   * injected before use.
   */
  public static PerfectInfoPresenter newInstance() {
    return new PerfectInfoPresenter();
  }
}
