/*
 * Supplies a UserFansFragment with its presenter: each injectMembers call on an existing fragment
 * takes one UserCenterFollowPresenter from the held provider and passes it to the base MVP
 * fragment's presenter setter.
 */
package com.ixrazo.usercenter.ui.fragment;

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.usercenter.presenter.UserCenterFollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFansFragment_MembersInjector implements MembersInjector<UserFansFragment> {
  /**
   * Source of the presenter, asked once on every injectMembers call.
   */
  private final Provider<UserCenterFollowPresenter> mPresenterProvider;

  public UserFansFragment_MembersInjector(Provider<UserCenterFollowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserFansFragment> create(
      Provider<UserCenterFollowPresenter> mPresenterProvider) {
    return new UserFansFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserFansFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
