/*
 * Hands an existing UpLoadVideoInfoActivity its UpLoadVideoInfoPresenter. The constructor only
 * stores the provider; injectMembers later pulls the presenter from it and passes it to the base
 * activity injector's injectMPresenter.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.UpLoadVideoInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpLoadVideoInfoActivity_MembersInjector implements MembersInjector<UpLoadVideoInfoActivity> {
  private final Provider<UpLoadVideoInfoPresenter> mPresenterProvider;

  public UpLoadVideoInfoActivity_MembersInjector(
      Provider<UpLoadVideoInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpLoadVideoInfoActivity> create(
      Provider<UpLoadVideoInfoPresenter> mPresenterProvider) {
    return new UpLoadVideoInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpLoadVideoInfoActivity instance) {
    // The activity must already be constructed, because this method only sets its presenter and
    // creates nothing.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
