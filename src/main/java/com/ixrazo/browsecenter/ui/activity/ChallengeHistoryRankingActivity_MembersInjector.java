/*
 * Gives a ChallengeHistoryRankingActivity its presenter. The class stores only a provider; each
 * injectMembers call takes a presenter from it and hands it to the BaseMvpActivity injector, which
 * performs the write to the activity.
 */
package com.ixrazo.browsecenter.ui.activity;

import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity_MembersInjector;
import com.ixrazo.browsecenter.presenter.ChallengeHistoryRankingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeHistoryRankingActivity_MembersInjector implements MembersInjector<ChallengeHistoryRankingActivity> {
  private final Provider<ChallengeHistoryRankingPresenter> mPresenterProvider;

  public ChallengeHistoryRankingActivity_MembersInjector(
      Provider<ChallengeHistoryRankingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChallengeHistoryRankingActivity> create(
      Provider<ChallengeHistoryRankingPresenter> mPresenterProvider) {
    return new ChallengeHistoryRankingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChallengeHistoryRankingActivity instance) {
    // The presenter is fetched at injection time, so each injected activity gets whatever the
    // provider returns at that moment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
