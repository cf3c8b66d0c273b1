/*
 * Supplies a SelectInterestGroupActivity with its SelectInterestGroupPresenter. The stored
 * provider is read only when injectMembers runs, and the resulting presenter is handed to
 * BaseMvpActivity_MembersInjector.injectMPresenter together with the activity.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.SelectInterestGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectInterestGroupActivity_MembersInjector implements MembersInjector<SelectInterestGroupActivity> {
  private final Provider<SelectInterestGroupPresenter> mPresenterProvider;

  public SelectInterestGroupActivity_MembersInjector(
      Provider<SelectInterestGroupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectInterestGroupActivity> create(
      Provider<SelectInterestGroupPresenter> mPresenterProvider) {
    return new SelectInterestGroupActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectInterestGroupActivity instance) {
    // Each call draws a fresh value from the provider, so injecting the same activity twice asks
    // the provider twice.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
