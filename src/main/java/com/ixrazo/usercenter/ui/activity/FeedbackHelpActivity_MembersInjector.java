/*
 * Hands a FeedbackHelpActivity its FeedbackHelpPresenter: injectMembers takes one from the stored
 * provider and passes it to the base activity's injectMPresenter, so this class writes no field of
 * its own.
 */
package com.ixrazo.usercenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.usercenter.presenter.FeedbackHelpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackHelpActivity_MembersInjector implements MembersInjector<FeedbackHelpActivity> {
  private final Provider<FeedbackHelpPresenter> mPresenterProvider;

  public FeedbackHelpActivity_MembersInjector(Provider<FeedbackHelpPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackHelpActivity> create(
      Provider<FeedbackHelpPresenter> mPresenterProvider) {
    return new FeedbackHelpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackHelpActivity instance) {
    // The activity must already exist, and the provider is queried only when this method runs.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
