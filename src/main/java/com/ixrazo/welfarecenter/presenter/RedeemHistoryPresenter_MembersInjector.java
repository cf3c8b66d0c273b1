/*
 * Fills in the dependencies of a RedeemHistoryPresenter built elsewhere. The providers given at
 * construction are read on every injectMembers call. The lifecycle provider goes in first and the
 * context second, both through BasePresenter_MembersInjector. The redeem-history service goes in
 * last through the static injectMService, which RedeemHistoryPresenter_Factory also calls.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.RedeemHistoryService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemHistoryPresenter_MembersInjector
    implements MembersInjector<RedeemHistoryPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RedeemHistoryService> mServiceProvider;

  public RedeemHistoryPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RedeemHistoryService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<RedeemHistoryPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RedeemHistoryService> mServiceProvider) {
    return new RedeemHistoryPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(RedeemHistoryPresenter instance) {
    // This order of base fields first, then service, matches RedeemHistoryPresenter_Factory.get.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Writes the package-visible mService field directly, so it can run without an injector
   * instance. Null is accepted and stored as given.
   */
  public static void injectMService(
      RedeemHistoryPresenter instance, RedeemHistoryService mService) {
    instance.mService = mService;
  }
}
