/*
 * Gives an existing UserVerifyEmailActivity its UserVerifyEmailPresenter. injectMembers pulls the
 * presenter from the stored provider and passes it with the activity to
 * BaseMvpActivity_MembersInjector.injectMPresenter; create and the constructor only keep the
 * provider.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.UserVerifyEmailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserVerifyEmailActivity_MembersInjector implements MembersInjector<UserVerifyEmailActivity> {
  private final Provider<UserVerifyEmailPresenter> mPresenterProvider;

  public UserVerifyEmailActivity_MembersInjector(
      Provider<UserVerifyEmailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserVerifyEmailActivity> create(
      Provider<UserVerifyEmailPresenter> mPresenterProvider) {
    return new UserVerifyEmailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserVerifyEmailActivity instance) {
    // Calling this again repeats the provider lookup and hands over the presenter once more.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
