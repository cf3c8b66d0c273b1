/*
 * Builds a ChallengeHistoryRankingPresenter on each get() by calling its no-argument constructor
 * and then setting fields in order: the lifecycle provider and context held by the base presenter,
 * then the presenter's own mService. The three providers are stored at construction and each is
 * queried once per get(). Every presenter therefore receives whatever those providers yield at
 * that moment. newInstance() skips all of this and returns a presenter with none of those fields
 * set.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ChallengeHistoryRankingService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeHistoryRankingPresenter_Factory implements Factory<ChallengeHistoryRankingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ChallengeHistoryRankingService> mServiceProvider;

  public ChallengeHistoryRankingPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ChallengeHistoryRankingService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public ChallengeHistoryRankingPresenter get() {
    // These fields are set only after the constructor returns, so the constructor cannot use
    // mService, the context or the lifecycle provider.
    ChallengeHistoryRankingPresenter instance = new ChallengeHistoryRankingPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ChallengeHistoryRankingPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static ChallengeHistoryRankingPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ChallengeHistoryRankingService> mServiceProvider) {
    return new ChallengeHistoryRankingPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * The caller must set the lifecycle provider, context and mService itself, for example through
   * the matching members injector.
   */
  public static ChallengeHistoryRankingPresenter newInstance() {
    return new ChallengeHistoryRankingPresenter();
  }
}
