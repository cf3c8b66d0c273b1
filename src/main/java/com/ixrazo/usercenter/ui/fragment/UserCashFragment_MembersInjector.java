/*
 * Sets a UserCashFragment's presenter for Dagger. It keeps a provider of UserCashPresenter, and on
 * each injection it takes one presenter from that provider and passes it to the base MVP
 * fragment's injector.
 */
package com.ixrazo.usercenter.ui.fragment;

import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment_MembersInjector;
import com.ixrazo.usercenter.presenter.UserCashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCashFragment_MembersInjector implements MembersInjector<UserCashFragment> {
  private final Provider<UserCashPresenter> mPresenterProvider;

  public UserCashFragment_MembersInjector(Provider<UserCashPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserCashFragment> create(
      Provider<UserCashPresenter> mPresenterProvider) {
    return new UserCashFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserCashFragment instance) {
    // Each injection calls get() on the provider again, so injecting the same fragment twice asks
    // for a second presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
