/*
 * Injects dependencies into a BrainAirPresenter that someone else has already constructed.
 * injectMembers reads the three stored providers once each, sets the lifecycle provider and
 * context through BasePresenter_MembersInjector, and then writes mService. The static
 * injectMService performs that same single assignment for BrainAirPresenter_Factory, which keeps
 * the factory and injector paths consistent.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.BrainAirService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrainAirPresenter_MembersInjector
    implements MembersInjector<BrainAirPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BrainAirService> mServiceProvider;

  public BrainAirPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BrainAirService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * There is no guard against repeat calls; a second call replaces every field with new provider
   * results.
   */
  @Override
  public void injectMembers(BrainAirPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Writing the field directly relies on mService being reachable from this package, which
    // injectMService also relies on.
    instance.mService = mServiceProvider.get();
  }

  public static MembersInjector<BrainAirPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BrainAirService> mServiceProvider) {
    return new BrainAirPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(
      BrainAirPresenter instance, BrainAirService mService) {
    instance.mService = mService;
  }
}
