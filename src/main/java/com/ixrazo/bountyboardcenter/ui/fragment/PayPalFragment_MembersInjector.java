/*
 * Injects a PayPalPresenter into a PayPalFragment. This uses the base MVP fragment's presenter
 * setter rather than the activity one, and it draws the presenter from a provider saved at
 * construction.
 */
package com.ixrazo.bountyboardcenter.ui.fragment;

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.bountyboardcenter.presenter.PayPalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayPalFragment_MembersInjector implements MembersInjector<PayPalFragment> {
  private final Provider<PayPalPresenter> mPresenterProvider;

  public PayPalFragment_MembersInjector(Provider<PayPalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayPalFragment> create(
      Provider<PayPalPresenter> mPresenterProvider) {
    return new PayPalFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayPalFragment instance) {
    // The fragment has no presenter until this call has run.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
