/*
 * Hands a CashOutHistoryActivity its presenter through Dagger's MembersInjector contract. The
 * injector keeps a provider of CashOutHistoryPresenter, and each inject call takes one presenter
 * from it and stores it through the base MVP activity's presenter setter.
 */
package com.ixrazo.bountyboardcenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.presenter.CashOutHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashOutHistoryActivity_MembersInjector
    implements MembersInjector<CashOutHistoryActivity> {
  private final Provider<CashOutHistoryPresenter> mPresenterProvider;

  public CashOutHistoryActivity_MembersInjector(
      Provider<CashOutHistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CashOutHistoryActivity> create(
      Provider<CashOutHistoryPresenter> mPresenterProvider) {
    return new CashOutHistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CashOutHistoryActivity instance) {
    // The provider is asked again on every call rather than once at construction time.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
