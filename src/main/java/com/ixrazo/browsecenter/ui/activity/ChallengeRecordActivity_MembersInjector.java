/*
 * Injects a ChallengeRecordPresenter into a ChallengeRecordActivity by reading the provider on
 * each injectMembers call and delegating the write to the BaseMvpActivity injector.
 */
package com.ixrazo.browsecenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.browsecenter.presenter.ChallengeRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeRecordActivity_MembersInjector implements MembersInjector<ChallengeRecordActivity> {
  private final Provider<ChallengeRecordPresenter> mPresenterProvider;

  public ChallengeRecordActivity_MembersInjector(
      Provider<ChallengeRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChallengeRecordActivity> create(
      Provider<ChallengeRecordPresenter> mPresenterProvider) {
    return new ChallengeRecordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChallengeRecordActivity instance) {
    // Calling this again on the same activity replaces its presenter with the provider's next
    // result.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
