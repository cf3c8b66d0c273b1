/*
 * Gives a TreasureBoxAwardFragment its TreasureBoxAwardPresenter. injectMembers obtains a
 * presenter from the provider and stores it through the base MVP fragment's injector.
 */
package com.ixrazo.challengecenter.ui.fragment;

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.challengecenter.presenter.TreasureBoxAwardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreasureBoxAwardFragment_MembersInjector implements MembersInjector<TreasureBoxAwardFragment> {
  private final Provider<TreasureBoxAwardPresenter> mPresenterProvider;

  public TreasureBoxAwardFragment_MembersInjector(
      Provider<TreasureBoxAwardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TreasureBoxAwardFragment> create(
      Provider<TreasureBoxAwardPresenter> mPresenterProvider) {
    return new TreasureBoxAwardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TreasureBoxAwardFragment instance) {
    // The presenter is set on the base fragment's field. Each call asks the provider again and may
    // therefore replace an earlier presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
