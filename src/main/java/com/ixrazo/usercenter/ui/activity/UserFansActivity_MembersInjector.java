/*
 * Gives an existing UserFansActivity its UserFansPresenter by pulling one from the stored provider
 * in injectMembers and forwarding it to the base activity injector's injectMPresenter.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.UserFansPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFansActivity_MembersInjector implements MembersInjector<UserFansActivity> {
  private final Provider<UserFansPresenter> mPresenterProvider;

  public UserFansActivity_MembersInjector(Provider<UserFansPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserFansActivity> create(
      Provider<UserFansPresenter> mPresenterProvider) {
    return new UserFansActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserFansActivity instance) {
    // A new provider lookup happens on each call; the injector keeps no presenter of its own
    // between calls.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
