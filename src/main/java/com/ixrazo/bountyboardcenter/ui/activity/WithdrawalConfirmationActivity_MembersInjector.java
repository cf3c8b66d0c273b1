/*
 * Connects a WithdrawalConfirmationActivity to its WithdrawalConfirmationPresenter under Dagger's
 * MembersInjector interface. Construction only records the provider. Injection reads one presenter
 * from it and stores it on the activity through the setter that the base MVP activity's own
 * injector exposes.
 */
package com.ixrazo.bountyboardcenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.presenter.WithdrawalConfirmationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalConfirmationActivity_MembersInjector
    implements MembersInjector<WithdrawalConfirmationActivity> {
  /**
   * This is the only state the injector holds, and it never changes after construction.
   */
  private final Provider<WithdrawalConfirmationPresenter> mPresenterProvider;

  public WithdrawalConfirmationActivity_MembersInjector(
      Provider<WithdrawalConfirmationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawalConfirmationActivity> create(
      Provider<WithdrawalConfirmationPresenter> mPresenterProvider) {
    return new WithdrawalConfirmationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalConfirmationActivity instance) {
    // Each call obtains its presenter from a separate get.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
