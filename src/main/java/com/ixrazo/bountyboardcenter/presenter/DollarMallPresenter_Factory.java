/*
 * Creates DollarMallPresenter instances ready for use. get() constructs one through newInstance,
 * sets the lifecycle provider and context inherited from the base presenter, then stores a
 * DollarMallService in it via DollarMallPresenter_MembersInjector. All three values come from
 * Providers captured when the factory was made.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.DollarMallService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DollarMallPresenter_Factory implements Factory<DollarMallPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DollarMallService> mServiceProvider;

  public DollarMallPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<DollarMallService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public DollarMallPresenter get() {
    // Construction precedes injection, so nothing injected is available to the presenter's
    // constructor.
    DollarMallPresenter instance = DollarMallPresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    DollarMallPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  /**
   * Static helper equivalent to calling the constructor; it requests nothing from the Providers.
   */
  public static DollarMallPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<DollarMallService> mServiceProvider) {
    return new DollarMallPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * The returned presenter has none of its dependencies set.
   */
  public static DollarMallPresenter newInstance() {
    return new DollarMallPresenter();
  }
}
