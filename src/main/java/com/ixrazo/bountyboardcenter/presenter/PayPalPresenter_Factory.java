/*
 * Builds PayPalPresenter objects with their dependencies in place. get() constructs a presenter
 * via newInstance and sets the lifecycle provider and context declared on the base presenter. It
 * then stores a PayPalService through PayPalPresenter_MembersInjector, each value requested from
 * its Provider at that moment.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.PayPalService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayPalPresenter_Factory implements Factory<PayPalPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PayPalService> mServiceProvider;

  public PayPalPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PayPalService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public PayPalPresenter get() {
    // The constructor takes no arguments, so the presenter cannot use its injected fields until
    // the following three lines have run.
    PayPalPresenter instance = PayPalPresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    PayPalPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  /**
   * Only wraps the Providers; calling it requests no dependency.
   */
  public static PayPalPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PayPalService> mServiceProvider) {
    return new PayPalPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns a presenter whose dependencies are all still unset.
   */
  public static PayPalPresenter newInstance() {
    return new PayPalPresenter();
  }
}
