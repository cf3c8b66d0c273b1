/*
 * Creates RedeemHistoryPresenter instances with their dependencies in place. get() constructs the
 * presenter through newInstance, injects the lifecycle provider and context with the
 * base-presenter helpers, and then injects the redeem-history service. The service write is
 * delegated to RedeemHistoryPresenter_MembersInjector, so both classes set that field through the
 * same method.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.RedeemHistoryService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemHistoryPresenter_Factory implements Factory<RedeemHistoryPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RedeemHistoryService> mServiceProvider;

  public RedeemHistoryPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RedeemHistoryService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public RedeemHistoryPresenter get() {
    // Every call produces a separate presenter. Its fields are filled only after the constructor
    // returns, so constructor code sees them unset.
    RedeemHistoryPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    RedeemHistoryPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static RedeemHistoryPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RedeemHistoryService> mServiceProvider) {
    // Only stores the providers. Values are first read when get() is called.
    return new RedeemHistoryPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static RedeemHistoryPresenter newInstance() {
    return new RedeemHistoryPresenter();
  }
}
