/*
 * Sets a UserClapCoinFragment's presenter for Dagger. The injector holds a UserClapCoinPresenter
 * provider, and each injectMembers call takes one presenter from it and hands it to the base MVP
 * fragment's injector.
 */
package com.ixrazo.usercenter.ui.fragment;

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.usercenter.presenter.UserClapCoinPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserClapCoinFragment_MembersInjector implements MembersInjector<UserClapCoinFragment> {
  private final Provider<UserClapCoinPresenter> mPresenterProvider;

  public UserClapCoinFragment_MembersInjector(
      Provider<UserClapCoinPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserClapCoinFragment> create(
      Provider<UserClapCoinPresenter> mPresenterProvider) {
    return new UserClapCoinFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserClapCoinFragment instance) {
    // The provider is asked on every call, so repeating injection replaces the presenter with
    // whatever the provider returns next.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
