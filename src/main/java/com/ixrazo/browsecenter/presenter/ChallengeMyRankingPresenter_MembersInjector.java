/*
 * Sets the injectable fields on a ChallengeMyRankingPresenter built elsewhere. injectMembers takes
 * the lifecycle provider and context for the base presenter from their providers, then mService.
 * The static injectMService is what the factory calls for the last step once it has set the
 * base-class fields.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ChallengeMyRankingService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeMyRankingPresenter_MembersInjector implements MembersInjector<ChallengeMyRankingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ChallengeMyRankingService> mServiceProvider;

  public ChallengeMyRankingPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ChallengeMyRankingService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(ChallengeMyRankingPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // mService comes last, after the base-class fields, which matches the factory's order.
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<ChallengeMyRankingPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ChallengeMyRankingService> mServiceProvider) {
    return new ChallengeMyRankingPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(ChallengeMyRankingPresenter instance,
      ChallengeMyRankingService mService) {
    // The direct assignment from another class requires mService to be accessible within this
    // package. A second call overwrites the first value.
    instance.mService = mService;
  }
}
