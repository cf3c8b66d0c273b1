/*
 * Delivers a MySubscriptionsPresenter to a MySubscriptionsActivity: create or the constructor
 * stores the provider, and each injectMembers call fetches a presenter and passes it to the base
 * activity's injectMPresenter.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.MySubscriptionsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MySubscriptionsActivity_MembersInjector implements MembersInjector<MySubscriptionsActivity> {
  private final Provider<MySubscriptionsPresenter> mPresenterProvider;

  public MySubscriptionsActivity_MembersInjector(
      Provider<MySubscriptionsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MySubscriptionsActivity> create(
      Provider<MySubscriptionsPresenter> mPresenterProvider) {
    return new MySubscriptionsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MySubscriptionsActivity instance) {
    // Only the presenter is passed on, and this injector touches no other member of the activity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
