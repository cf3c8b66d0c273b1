/*
 * Completes an ExchangeMoneyPresenter that was constructed elsewhere by setting its dependencies.
 * injectMembers asks each stored Provider for a value and passes the lifecycle provider and
 * context to the base presenter's injector. It then calls injectMService, the static setter that
 * ExchangeMoneyPresenter_Factory also uses.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.ExchangeMoneyService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeMoneyPresenter_MembersInjector implements MembersInjector<ExchangeMoneyPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ExchangeMoneyService> mServiceProvider;

  public ExchangeMoneyPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ExchangeMoneyService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Order is base fields first, service last; a second call on the same presenter replaces all
   * three with fresh Provider results.
   */
  @Override
  public void injectMembers(ExchangeMoneyPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<ExchangeMoneyPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ExchangeMoneyService> mServiceProvider) {
    return new ExchangeMoneyPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Writes instance.mService directly, so that field must not be private; the service is stored as
   * passed without any check.
   */
  public static void injectMService(ExchangeMoneyPresenter instance,
      ExchangeMoneyService mService) {
    instance.mService = mService;
  }
}
