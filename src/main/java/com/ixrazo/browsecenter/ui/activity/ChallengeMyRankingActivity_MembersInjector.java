/*
 * Supplies a ChallengeMyRankingActivity with its ChallengeMyRankingPresenter: injectMembers draws
 * one from the held provider and passes it to the BaseMvpActivity injector, which does the actual
 * assignment.
 */
package com.ixrazo.browsecenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.browsecenter.presenter.ChallengeMyRankingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeMyRankingActivity_MembersInjector implements MembersInjector<ChallengeMyRankingActivity> {
  private final Provider<ChallengeMyRankingPresenter> mPresenterProvider;

  public ChallengeMyRankingActivity_MembersInjector(
      Provider<ChallengeMyRankingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Only wraps the provider; no presenter is requested until injectMembers runs.
   */
  public static MembersInjector<ChallengeMyRankingActivity> create(
      Provider<ChallengeMyRankingPresenter> mPresenterProvider) {
    return new ChallengeMyRankingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChallengeMyRankingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
