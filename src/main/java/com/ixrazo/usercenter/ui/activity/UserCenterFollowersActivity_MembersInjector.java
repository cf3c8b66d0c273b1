/*
 * Attaches a UserCenterFollowersPresenter to an existing UserCenterFollowersActivity. create and
 * the constructor only keep the provider; the presenter is obtained inside injectMembers and
 * passed to the base activity injector, so it is never created early.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.UserCenterFollowersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterFollowersActivity_MembersInjector implements MembersInjector<UserCenterFollowersActivity> {
  private final Provider<UserCenterFollowersPresenter> mPresenterProvider;

  public UserCenterFollowersActivity_MembersInjector(
      Provider<UserCenterFollowersPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterFollowersActivity> create(
      Provider<UserCenterFollowersPresenter> mPresenterProvider) {
    return new UserCenterFollowersActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterFollowersActivity instance) {
    // The order is fixed: the presenter is fetched first, then passed along with the activity to
    // injectMPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
