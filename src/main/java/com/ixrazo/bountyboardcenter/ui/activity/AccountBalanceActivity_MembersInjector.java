/*
 * Gives an AccountBalanceActivity its presenter. injectMembers takes one AccountBalancePresenter
 * from the provider and stores it through the base MVP activity's injector rather than through a
 * setter of its own.
 */
package com.ixrazo.bountyboardcenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.presenter.AccountBalancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountBalanceActivity_MembersInjector implements MembersInjector<AccountBalanceActivity> {
  private final Provider<AccountBalancePresenter> mPresenterProvider;

  public AccountBalanceActivity_MembersInjector(
      Provider<AccountBalancePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountBalanceActivity> create(
      Provider<AccountBalancePresenter> mPresenterProvider) {
    return new AccountBalanceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountBalanceActivity instance) {
    // Every injectMembers call replaces the presenter with whatever the provider returns next.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
