/*
 * Turns three Providers into finished ExchangeMoneyPresenter objects. get() first builds a
 * presenter with its no-argument constructor, then injects the base presenter's lifecycle provider
 * and context, and last the ExchangeMoneyService. The service is written through
 * ExchangeMoneyPresenter_MembersInjector, so the factory and the injector set that field
 * identically.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.ExchangeMoneyService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeMoneyPresenter_Factory implements Factory<ExchangeMoneyPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Resolved only inside get(), never in the constructor, so building the factory does not request
   * the service.
   */
  private final Provider<ExchangeMoneyService> mServiceProvider;

  public ExchangeMoneyPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ExchangeMoneyService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public ExchangeMoneyPresenter get() {
    // newInstance leaves every dependency unset; the three lines after it must all run before the
    // presenter is returned.
    ExchangeMoneyPresenter instance = ExchangeMoneyPresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ExchangeMoneyPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static ExchangeMoneyPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ExchangeMoneyService> mServiceProvider) {
    return new ExchangeMoneyPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static ExchangeMoneyPresenter newInstance() {
    return new ExchangeMoneyPresenter();
  }
}
