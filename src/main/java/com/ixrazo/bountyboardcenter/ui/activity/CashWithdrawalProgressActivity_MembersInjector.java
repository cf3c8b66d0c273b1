/*
 * Fills a CashWithdrawalProgressActivity with a WithdrawalProgressPresenter when Dagger runs this
 * injector. The presenter comes from the provider held since construction, and the base MVP
 * activity's static setter stores it, so the activity has no presenter until injectMembers has
 * run.
 */
package com.ixrazo.bountyboardcenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.presenter.WithdrawalProgressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashWithdrawalProgressActivity_MembersInjector
    implements MembersInjector<CashWithdrawalProgressActivity> {
  private final Provider<WithdrawalProgressPresenter> mPresenterProvider;

  public CashWithdrawalProgressActivity_MembersInjector(
      Provider<WithdrawalProgressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CashWithdrawalProgressActivity> create(
      Provider<WithdrawalProgressPresenter> mPresenterProvider) {
    return new CashWithdrawalProgressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CashWithdrawalProgressActivity instance) {
    // A new get call is made for each injected instance.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
