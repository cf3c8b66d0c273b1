/*
 * Gives a GameListFragment its GameListPresenter: injectMembers gets one from the provider and
 * stores it in the field that the base MVP fragment declares.
 */
package com.ixrazo.challengecenter.ui.fragment;

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.challengecenter.presenter.GameListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameListFragment_MembersInjector implements MembersInjector<GameListFragment> {
  private final Provider<GameListPresenter> mPresenterProvider;

  public GameListFragment_MembersInjector(Provider<GameListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameListFragment> create(
      Provider<GameListPresenter> mPresenterProvider) {
    return new GameListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GameListFragment instance) {
    // Reuses the base fragment injector, because the presenter field is declared on the base
    // fragment and not on this one.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
