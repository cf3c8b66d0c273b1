/*
 * Fills dependencies into a CashOutHistoryPresenter that already exists instead of constructing
 * one. injectMembers reads each stored Provider once per call and writes the base presenter's
 * lifecycle provider and context before the presenter's own service. injectMService is the static
 * setter the matching factory also calls.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.CashOutHistoryService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashOutHistoryPresenter_MembersInjector
    implements MembersInjector<CashOutHistoryPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CashOutHistoryService> mServiceProvider;

  public CashOutHistoryPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CashOutHistoryService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Calling this twice on one presenter overwrites all three fields with whatever the providers
   * return on the second call.
   */
  @Override
  public void injectMembers(CashOutHistoryPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<CashOutHistoryPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CashOutHistoryService> mServiceProvider) {
    return new CashOutHistoryPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Assigns the field directly, so mService must stay visible within this package; the argument is
   * stored as given, null included.
   */
  public static void injectMService(CashOutHistoryPresenter instance,
      CashOutHistoryService mService) {
    instance.mService = mService;
  }
}
