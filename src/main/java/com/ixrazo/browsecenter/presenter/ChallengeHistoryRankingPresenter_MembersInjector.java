/*
 * Sets the injectable fields of a ChallengeHistoryRankingPresenter that already exists, rather
 * than creating one. injectMembers sets the base presenter's lifecycle provider and context, then
 * mService, taking each from a provider held since construction. The static injectMService lets
 * the factory set mService on its own, after the factory has done the base-class steps itself.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ChallengeHistoryRankingService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeHistoryRankingPresenter_MembersInjector implements MembersInjector<ChallengeHistoryRankingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ChallengeHistoryRankingService> mServiceProvider;

  public ChallengeHistoryRankingPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ChallengeHistoryRankingService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(ChallengeHistoryRankingPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Base-class fields go in before mService, the same order the factory uses when it builds a
    // presenter.
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<ChallengeHistoryRankingPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ChallengeHistoryRankingService> mServiceProvider) {
    return new ChallengeHistoryRankingPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(ChallengeHistoryRankingPresenter instance,
      ChallengeHistoryRankingService mService) {
    // Writing the field directly from this class means mService cannot be private. The write
    // replaces any earlier value, even with null.
    instance.mService = mService;
  }
}
