/*
 * Supplies a GameWebActivity with a GameWebPresenter taken from the provider. The activity and
 * presenter are then handed to the base activity's injector, so this class stores no state besides
 * its provider.
 */
package com.ixrazo.challengecenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.challengecenter.presenter.GameWebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameWebActivity_MembersInjector implements MembersInjector<GameWebActivity> {
  private final Provider<GameWebPresenter> mPresenterProvider;

  public GameWebActivity_MembersInjector(Provider<GameWebPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameWebActivity> create(
      Provider<GameWebPresenter> mPresenterProvider) {
    return new GameWebActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GameWebActivity instance) {
    // Calling this again requests another presenter, and the provider's binding decides whether it
    // is the same object.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
