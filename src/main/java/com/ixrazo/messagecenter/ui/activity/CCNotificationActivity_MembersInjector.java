/*
 * Supplies the presenter to a CCNotificationActivity. On each call, injectMembers fetches one
 * CCNotificationPersenter from the provider and stores it through BaseMvpActivity's injector, so
 * it lands in the inherited presenter field.
 */
package com.ixrazo.messagecenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.messagecenter.presenter.CCNotificationPersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CCNotificationActivity_MembersInjector implements
    MembersInjector<CCNotificationActivity> {
  private final Provider<CCNotificationPersenter> mPresenterProvider;

  public CCNotificationActivity_MembersInjector(
      Provider<CCNotificationPersenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CCNotificationActivity> create(
      Provider<CCNotificationPersenter> mPresenterProvider) {
    return new CCNotificationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CCNotificationActivity instance) {
    // Only the inherited presenter is injected; this activity has no fields of its own set here.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
