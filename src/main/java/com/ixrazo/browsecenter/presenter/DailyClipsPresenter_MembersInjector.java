/*
 * Injects members into a DailyClipsPresenter that was constructed elsewhere. injectMembers first
 * sets the lifecycle provider and context through BasePresenter_MembersInjector and then assigns
 * mService through injectMService. DailyClipsPresenter_Factory uses the same static injectMService
 * after constructing a presenter, so field injection and factory construction both set the service
 * through this method.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.DailyClipsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyClipsPresenter_MembersInjector implements MembersInjector<DailyClipsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<DailyClipsService> mServiceProvider;
  public DailyClipsPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<DailyClipsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(DailyClipsPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<DailyClipsPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<DailyClipsService> mServiceProvider) {
    return new DailyClipsPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Assigns the package-visible field directly; nothing checks mService for null or guards against
   * a second assignment.
   */
  public static void injectMService(DailyClipsPresenter instance, DailyClipsService mService) {
    instance.mService = mService;
  }
}
