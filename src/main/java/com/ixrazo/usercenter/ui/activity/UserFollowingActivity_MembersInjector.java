/*
 * Injects a UserFollowingPresenter into an existing UserFollowingActivity. The provider is kept
 * unread until injectMembers, which passes the value it yields, together with the activity, to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.UserFollowingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFollowingActivity_MembersInjector implements MembersInjector<UserFollowingActivity> {
  private final Provider<UserFollowingPresenter> mPresenterProvider;

  public UserFollowingActivity_MembersInjector(
      Provider<UserFollowingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserFollowingActivity> create(
      Provider<UserFollowingPresenter> mPresenterProvider) {
    return new UserFollowingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserFollowingActivity instance) {
    // This method sets only the presenter; the activity must already exist when it is called.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
