/*
 * Gives a UserFundActivity the UserFundPresenter it depends on. When Dagger calls injectMembers,
 * the stored provider yields a presenter, and the base activity's setter places it on the
 * instance.
 */
package com.ixrazo.bountyboardcenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.bountyboardcenter.presenter.UserFundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFundActivity_MembersInjector implements MembersInjector<UserFundActivity> {
  private final Provider<UserFundPresenter> mPresenterProvider;

  public UserFundActivity_MembersInjector(Provider<UserFundPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserFundActivity> create(
      Provider<UserFundPresenter> mPresenterProvider) {
    return new UserFundActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserFundActivity instance) {
    // The presenter is only set here, so this must run before the activity first uses it.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
