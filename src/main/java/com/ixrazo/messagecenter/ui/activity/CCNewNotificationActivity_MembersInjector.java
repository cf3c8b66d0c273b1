/*
 * Supplies an existing CCNewNotificationActivity with its presenter. injectMembers takes a
 * CCNewNotificationPersenter from the stored provider and passes it to
 * BaseMvpActivity_MembersInjector.injectMPresenter, so the assignment is left to the base
 * activity's injector and no field is set in this class.
 */
package com.ixrazo.messagecenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.messagecenter.presenter.CCNewNotificationPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CCNewNotificationActivity_MembersInjector implements MembersInjector<CCNewNotificationActivity> {
  private final Provider<CCNewNotificationPersenter> mPresenterProvider;

  public CCNewNotificationActivity_MembersInjector(
      Provider<CCNewNotificationPersenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CCNewNotificationActivity> create(
      Provider<CCNewNotificationPersenter> mPresenterProvider) {
    return new CCNewNotificationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CCNewNotificationActivity instance) {
    // The provider is asked on each call, so injecting the same activity twice may replace its
    // presenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
