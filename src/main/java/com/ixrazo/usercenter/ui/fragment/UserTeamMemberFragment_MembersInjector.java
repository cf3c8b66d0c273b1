/*
 * Supplies a UserTeamMemberFragment with a UserTeamMemberPresenter: each injectMembers call reads
 * one from the held provider and passes it to the base MVP fragment's presenter setter.
 */
package com.ixrazo.usercenter.ui.fragment;

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.usercenter.presenter.UserTeamMemberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTeamMemberFragment_MembersInjector
    implements MembersInjector<UserTeamMemberFragment> {
  private final Provider<UserTeamMemberPresenter> mPresenterProvider;

  public UserTeamMemberFragment_MembersInjector(
      Provider<UserTeamMemberPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static entry point that wraps the provider in a new injector; it does the same as calling the
   * constructor.
   */
  public static MembersInjector<UserTeamMemberFragment> create(
      Provider<UserTeamMemberPresenter> mPresenterProvider) {
    return new UserTeamMemberFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserTeamMemberFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
