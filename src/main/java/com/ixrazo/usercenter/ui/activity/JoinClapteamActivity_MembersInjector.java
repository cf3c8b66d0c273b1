/*
 * Gives a JoinClapteamActivity the JoinClapteamPresenter produced by its stored provider, leaving
 * the actual assignment to BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.JoinClapteamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinClapteamActivity_MembersInjector implements MembersInjector<JoinClapteamActivity> {
  /**
   * Kept for the injector's lifetime and read once per injection, so the binding's scope decides
   * whether activities share a presenter.
   */
  private final Provider<JoinClapteamPresenter> mPresenterProvider;

  public JoinClapteamActivity_MembersInjector(
      Provider<JoinClapteamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JoinClapteamActivity> create(
      Provider<JoinClapteamPresenter> mPresenterProvider) {
    return new JoinClapteamActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JoinClapteamActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
