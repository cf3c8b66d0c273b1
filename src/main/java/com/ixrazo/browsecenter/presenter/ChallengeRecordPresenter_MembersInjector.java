/*
 * Sets the fields of a ChallengeRecordPresenter that was created elsewhere. injectMembers takes
 * the base presenter's lifecycle provider and context from their providers, then mService, each
 * fetched once per call. The static injectMService is also what the factory uses to set mService
 * after it has handled the base-class fields.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ChallengeRecordService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeRecordPresenter_MembersInjector implements MembersInjector<ChallengeRecordPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ChallengeRecordService> mServiceProvider;

  public ChallengeRecordPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ChallengeRecordService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(ChallengeRecordPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // mService follows the base-class fields, which keeps the same order as the factory's get().
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<ChallengeRecordPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<ChallengeRecordService> mServiceProvider) {
    return new ChallengeRecordPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(ChallengeRecordPresenter instance,
      ChallengeRecordService mService) {
    // This write from outside the presenter class needs mService to be non-private. It replaces
    // whatever value the field held before.
    instance.mService = mService;
  }
}
