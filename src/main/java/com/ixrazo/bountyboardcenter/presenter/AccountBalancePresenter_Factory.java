/*
 * Builds an AccountBalancePresenter with its dependencies already set. get creates the object
 * through the no-argument constructor, then sets the lifecycle provider and context held by the
 * base presenter, and then sets the account balance service. Each get call pulls new values from
 * all three providers, so whether anything is shared depends only on how those providers behave.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.AccountBalanceService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountBalancePresenter_Factory implements Factory<AccountBalancePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AccountBalanceService> mServiceProvider;

  public AccountBalancePresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AccountBalanceService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public AccountBalancePresenter get() {
    // The presenter starts empty, so nothing injected is available inside its constructor, only
    // after get returns.
    AccountBalancePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The service is set last, after the base presenter fields, by the sibling members injector,
    // which writes the mService field directly.
    AccountBalancePresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static AccountBalancePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<AccountBalanceService> mServiceProvider) {
    return new AccountBalancePresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static AccountBalancePresenter newInstance() {
    return new AccountBalancePresenter();
  }
}
