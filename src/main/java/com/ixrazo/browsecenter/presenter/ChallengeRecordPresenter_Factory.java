/*
 * Makes a ChallengeRecordPresenter on every get() with its no-argument constructor. It then
 * injects the base presenter's lifecycle provider and context and, last, the presenter's mService.
 * Each of the three stored providers is consulted once per presenter, so the values depend on what
 * those providers hand out on that call. newInstance() leaves every injected field unset.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ChallengeRecordService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeRecordPresenter_Factory implements Factory<ChallengeRecordPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ChallengeRecordService> mServiceProvider;

  public ChallengeRecordPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ChallengeRecordService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public ChallengeRecordPresenter get() {
    // The constructor runs before any field is set, so it must not rely on mService, the context
    // or the lifecycle provider.
    ChallengeRecordPresenter instance = new ChallengeRecordPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ChallengeRecordPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static ChallengeRecordPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ChallengeRecordService> mServiceProvider) {
    return new ChallengeRecordPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * The returned presenter still needs its lifecycle provider, context and mService set before
   * use.
   */
  public static ChallengeRecordPresenter newInstance() {
    return new ChallengeRecordPresenter();
  }
}
