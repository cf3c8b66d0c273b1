/*
 * Injects a MyFavoritePresenter into a MyFavoriteActivity. The activity has no setter of its own;
 * the injector draws the presenter from its provider and passes it to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.MyFavoritePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavoriteActivity_MembersInjector implements MembersInjector<MyFavoriteActivity> {
  private final Provider<MyFavoritePresenter> mPresenterProvider;

  public MyFavoriteActivity_MembersInjector(Provider<MyFavoritePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyFavoriteActivity> create(
      Provider<MyFavoritePresenter> mPresenterProvider) {
    return new MyFavoriteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFavoriteActivity instance) {
    // The provider is read on each injection, and the value goes through the base activity's
    // setter rather than a member declared on this activity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
