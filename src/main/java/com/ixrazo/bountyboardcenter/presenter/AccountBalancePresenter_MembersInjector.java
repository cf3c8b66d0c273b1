/*
 * Fills the injectable fields of an AccountBalancePresenter that already exists, in the same order
 * the presenter factory uses: base lifecycle provider, then base context, then the service. The
 * static injectMService is also called by that factory, so this one method is where the field is
 * assigned.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.AccountBalanceService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountBalancePresenter_MembersInjector implements MembersInjector<AccountBalancePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AccountBalanceService> mServiceProvider;

  public AccountBalancePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<AccountBalanceService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<AccountBalancePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<AccountBalanceService> mServiceProvider) {
    return new AccountBalancePresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(AccountBalancePresenter instance) {
    // Base-class fields go through the base presenter's injector before the subclass field is set,
    // and each one takes a new value from its provider.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(AccountBalancePresenter instance,
      AccountBalanceService mService) {
    // Plain field write: mService must stay visible to this package, a null argument is stored as
    // is, and any earlier value is replaced.
    instance.mService = mService;
  }
}
