/*
 * Supplies UserFundDetailsActivity with a UserFundDetailsPresenter. The provider passed to create
 * or to the constructor is saved, and each injectMembers call obtains a presenter from it and
 * passes it to the static setter shared by all base MVP activities.
 */
package com.ixrazo.bountyboardcenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.presenter.UserFundDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFundDetailsActivity_MembersInjector
    implements MembersInjector<UserFundDetailsActivity> {
  private final Provider<UserFundDetailsPresenter> mPresenterProvider;

  public UserFundDetailsActivity_MembersInjector(
      Provider<UserFundDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserFundDetailsActivity> create(
      Provider<UserFundDetailsPresenter> mPresenterProvider) {
    return new UserFundDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserFundDetailsActivity instance) {
    // The provider is consulted anew for each instance passed in.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
