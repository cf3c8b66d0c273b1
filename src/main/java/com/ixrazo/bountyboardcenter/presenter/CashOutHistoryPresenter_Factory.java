/*
 * Assembles CashOutHistoryPresenter objects. get() builds a bare presenter via newInstance, then
 * writes the lifecycle provider and context declared on its base presenter, and finally its own
 * service, each pulled from a stored Provider at that moment. The service field is set through
 * CashOutHistoryPresenter_MembersInjector, so both construction paths use one setter.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.CashOutHistoryService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashOutHistoryPresenter_Factory
    implements Factory<CashOutHistoryPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CashOutHistoryService> mServiceProvider;

  public CashOutHistoryPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CashOutHistoryService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public CashOutHistoryPresenter get() {
    // The no-argument constructor runs before any injection, so the presenter's fields are still
    // unset while it executes.
    CashOutHistoryPresenter instance = CashOutHistoryPresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CashOutHistoryPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static CashOutHistoryPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CashOutHistoryService> mServiceProvider) {
    return new CashOutHistoryPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Gives an uninjected presenter; its three dependencies stay unset until someone injects them.
   */
  public static CashOutHistoryPresenter newInstance() {
    return new CashOutHistoryPresenter();
  }
}
