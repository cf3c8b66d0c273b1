/*
 * Supplies an existing CCOfficialNotificationActivity with its presenter. injectMembers takes a
 * CCOfficialNewNotificationPersenter from the stored provider and passes it to
 * BaseMvpActivity_MembersInjector.injectMPresenter, so the assignment is left to the base
 * activity's injector and this class sets no field of its own.
 */
package com.ixrazo.messagecenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.messagecenter.presenter.CCOfficialNewNotificationPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CCOfficialNotificationActivity_MembersInjector implements MembersInjector<CCOfficialNotificationActivity> {
  private final Provider<CCOfficialNewNotificationPersenter> mPresenterProvider;

  public CCOfficialNotificationActivity_MembersInjector(
      Provider<CCOfficialNewNotificationPersenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CCOfficialNotificationActivity> create(
      Provider<CCOfficialNewNotificationPersenter> mPresenterProvider) {
    return new CCOfficialNotificationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CCOfficialNotificationActivity instance) {
    // The provider is asked on each call, so injecting the same activity twice may replace the
    // presenter it already holds.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
