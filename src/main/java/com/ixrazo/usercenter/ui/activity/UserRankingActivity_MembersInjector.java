/*
 * Sets up a UserRankingActivity with a UserRankingPresenter: the provider is stored once, and each
 * injectMembers call obtains a presenter from it and gives it to the base activity's
 * injectMPresenter.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.UserRankingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRankingActivity_MembersInjector implements MembersInjector<UserRankingActivity> {
  private final Provider<UserRankingPresenter> mPresenterProvider;

  public UserRankingActivity_MembersInjector(Provider<UserRankingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserRankingActivity> create(
      Provider<UserRankingPresenter> mPresenterProvider) {
    return new UserRankingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserRankingActivity instance) {
    // The provider is used here rather than in the constructor, so building the injector does not
    // create a presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
