/*
 * Creates DailyClipsPresenter instances for Dagger. get() constructs the presenter with its
 * no-argument constructor and then injects the lifecycle provider and context through
 * BasePresenter_MembersInjector, and the DailyClipsService through
 * DailyClipsPresenter_MembersInjector.injectMService. All three providers are queried anew on each
 * call, so every returned presenter is separately constructed and fully populated, with no null
 * checks on the injected values.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.DailyClipsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyClipsPresenter_Factory implements Factory<DailyClipsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<DailyClipsService> mServiceProvider;
  public DailyClipsPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<DailyClipsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public DailyClipsPresenter get() {
    DailyClipsPresenter instance = new DailyClipsPresenter();
    // The constructor runs before any field is set, so the presenter's constructor cannot rely on
    // the context, lifecycle provider or mService.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    DailyClipsPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static DailyClipsPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<DailyClipsService> mServiceProvider) {
    return new DailyClipsPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Unlike get(), this skips all injection; the lifecycle provider, context and mService of the
   * result remain unset.
   */
  public static DailyClipsPresenter newInstance() {
    return new DailyClipsPresenter();
  }
}
