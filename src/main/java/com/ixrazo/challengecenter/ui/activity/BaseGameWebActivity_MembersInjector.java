/*
 * Supplies a BaseGameWebActivity with its GameWebPresenter: injectMembers takes a presenter from
 * the provider and stores it through the base MVP activity's injector.
 */
package com.ixrazo.challengecenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.challengecenter.presenter.GameWebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseGameWebActivity_MembersInjector implements MembersInjector<BaseGameWebActivity> {
  private final Provider<GameWebPresenter> mPresenterProvider;

  public BaseGameWebActivity_MembersInjector(Provider<GameWebPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseGameWebActivity> create(
      Provider<GameWebPresenter> mPresenterProvider) {
    return new BaseGameWebActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseGameWebActivity instance) {
    // The presenter field belongs to the base MVP activity, so the base injector's static method
    // sets it rather than code here.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
