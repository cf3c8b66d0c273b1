/*
 * Creates a ChallengeMyRankingPresenter per get() through its no-argument constructor, then fills
 * in the lifecycle provider and context that belong to the base presenter and finally the mService
 * field. The providers fixed at construction are each called once per presenter built, so the
 * presenters get whatever those providers supply at that time. newInstance() returns an uninjected
 * presenter.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ChallengeMyRankingService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeMyRankingPresenter_Factory implements Factory<ChallengeMyRankingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ChallengeMyRankingService> mServiceProvider;

  public ChallengeMyRankingPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ChallengeMyRankingService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public ChallengeMyRankingPresenter get() {
    // Injection happens after construction, so nothing in the presenter's constructor can depend
    // on these three fields.
    ChallengeMyRankingPresenter instance = new ChallengeMyRankingPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ChallengeMyRankingPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static ChallengeMyRankingPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ChallengeMyRankingService> mServiceProvider) {
    return new ChallengeMyRankingPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Nothing is injected here, so the lifecycle provider, context and mService stay unset until
   * someone injects them.
   */
  public static ChallengeMyRankingPresenter newInstance() {
    return new ChallengeMyRankingPresenter();
  }
}
