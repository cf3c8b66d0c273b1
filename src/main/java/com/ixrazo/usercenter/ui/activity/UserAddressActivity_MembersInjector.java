/*
 * Injects a UserAddressPresenter into an existing UserAddressActivity. It holds just the provider
 * and forwards its value to BaseMvpActivity_MembersInjector.injectMPresenter each time
 * injectMembers is called.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.UserAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAddressActivity_MembersInjector implements MembersInjector<UserAddressActivity> {
  private final Provider<UserAddressPresenter> mPresenterProvider;

  public UserAddressActivity_MembersInjector(Provider<UserAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserAddressActivity> create(
      Provider<UserAddressPresenter> mPresenterProvider) {
    return new UserAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserAddressActivity instance) {
    // Nothing is cached here: each call asks the provider again before delegating.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
