/*
 * Injects a UserVerifyPhonePresenter into a UserVerifyPhoneActivity by asking the stored provider
 * for one and passing it to BaseMvpActivity_MembersInjector.injectMPresenter, which belongs to the
 * shared base activity.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.UserVerifyPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserVerifyPhoneActivity_MembersInjector implements MembersInjector<UserVerifyPhoneActivity> {
  private final Provider<UserVerifyPhonePresenter> mPresenterProvider;

  public UserVerifyPhoneActivity_MembersInjector(
      Provider<UserVerifyPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserVerifyPhoneActivity> create(
      Provider<UserVerifyPhonePresenter> mPresenterProvider) {
    return new UserVerifyPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserVerifyPhoneActivity instance) {
    // Each call makes one provider lookup and one hand-off, so calling it again on the same
    // activity passes along a further presenter from the provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
