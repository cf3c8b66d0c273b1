/*
 * Injects the presenter of an ExchangeMoneyActivity. The injector stores a provider of
 * ExchangeMoneyPresenter, and injectMembers later draws one presenter from that provider and
 * assigns it through the base MVP activity's presenter setter.
 */
package com.ixrazo.bountyboardcenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.presenter.ExchangeMoneyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeMoneyActivity_MembersInjector
    implements MembersInjector<ExchangeMoneyActivity> {
  private final Provider<ExchangeMoneyPresenter> mPresenterProvider;

  public ExchangeMoneyActivity_MembersInjector(Provider<ExchangeMoneyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExchangeMoneyActivity> create(
      Provider<ExchangeMoneyPresenter> mPresenterProvider) {
    return new ExchangeMoneyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExchangeMoneyActivity instance) {
    // A fresh provider lookup happens on each call.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
