/*
 * Fills the dependencies of a PrepaidRefillPresenter created outside this class. injectMembers
 * resolves each Provider once and hands the lifecycle provider and context to the base presenter's
 * injector. It sets the service with the static injectMService, which
 * PrepaidRefillPresenter_Factory also relies on.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.PrepaidRefillService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrepaidRefillPresenter_MembersInjector implements MembersInjector<PrepaidRefillPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PrepaidRefillService> mServiceProvider;

  public PrepaidRefillPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PrepaidRefillService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Base-presenter fields are written before the service, the same order the factory uses; a
   * second call replaces all three.
   */
  @Override
  public void injectMembers(PrepaidRefillPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<PrepaidRefillPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PrepaidRefillService> mServiceProvider) {
    return new PrepaidRefillPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Writes instance.mService directly, so that field has to stay non-private within the package;
   * no null check is made.
   */
  public static void injectMService(PrepaidRefillPresenter instance,
      PrepaidRefillService mService) {
    instance.mService = mService;
  }
}
