/*
 * Supplies PrepaidRefillPresenter objects with their dependencies set. get() calls newInstance for
 * a bare presenter, injects the base presenter's lifecycle provider and context, and then the
 * PrepaidRefillService. That assignment is delegated to PrepaidRefillPresenter_MembersInjector, so
 * both injection paths write the field the same way.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.PrepaidRefillService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrepaidRefillPresenter_Factory implements Factory<PrepaidRefillPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stored unresolved; the service is only requested when get() builds a presenter.
   */
  private final Provider<PrepaidRefillService> mServiceProvider;

  public PrepaidRefillPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PrepaidRefillService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public PrepaidRefillPresenter get() {
    // Injection happens after construction, so the presenter's constructor runs with all three
    // fields unset.
    PrepaidRefillPresenter instance = PrepaidRefillPresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    PrepaidRefillPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  /**
   * Same as the public constructor; nothing is requested from the Providers here.
   */
  public static PrepaidRefillPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PrepaidRefillService> mServiceProvider) {
    return new PrepaidRefillPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static PrepaidRefillPresenter newInstance() {
    return new PrepaidRefillPresenter();
  }
}
