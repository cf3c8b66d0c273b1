/*
 * Gives an existing GameExchangeActivity its presenter by asking the provider for a
 * GameExchangePresenter. It then passes the activity and that presenter to
 * BaseMvpActivity_MembersInjector.injectMPresenter, which handles the presenter for the base
 * activity.
 */
package com.ixrazo.challengecenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.challengecenter.presenter.GameExchangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameExchangeActivity_MembersInjector implements MembersInjector<GameExchangeActivity> {
  private final Provider<GameExchangePresenter> mPresenterProvider;

  public GameExchangeActivity_MembersInjector(
      Provider<GameExchangePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameExchangeActivity> create(
      Provider<GameExchangePresenter> mPresenterProvider) {
    return new GameExchangeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GameExchangeActivity instance) {
    // Each call fetches a presenter again, so repeated injection can install a different presenter
    // depending on the provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
