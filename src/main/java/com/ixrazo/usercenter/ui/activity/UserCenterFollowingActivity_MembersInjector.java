/*
 * Attaches a UserCenterFollowingPresenter to an existing UserCenterFollowingActivity. The held
 * provider is read only inside injectMembers, and the value is passed with the activity to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.UserCenterFollowingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterFollowingActivity_MembersInjector implements MembersInjector<UserCenterFollowingActivity> {
  private final Provider<UserCenterFollowingPresenter> mPresenterProvider;

  public UserCenterFollowingActivity_MembersInjector(
      Provider<UserCenterFollowingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCenterFollowingActivity> create(
      Provider<UserCenterFollowingPresenter> mPresenterProvider) {
    return new UserCenterFollowingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCenterFollowingActivity instance) {
    // If the provider throws, the exception leaves this method and no presenter is handed to the
    // base injector.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
