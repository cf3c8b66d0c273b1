/*
 * Injects a PayPalPresenter that already exists. injectMembers takes one value from each stored
 * Provider per call and sets the base presenter's lifecycle provider and context through its own
 * injector. It then sets the service via injectMService, which PayPalPresenter_Factory also calls
 * after construction.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.PayPalService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayPalPresenter_MembersInjector implements MembersInjector<PayPalPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PayPalService> mServiceProvider;

  public PayPalPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PayPalService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Repeating the call on one presenter overwrites all three fields with whatever the Providers
   * yield then.
   */
  @Override
  public void injectMembers(PayPalPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<PayPalPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PayPalService> mServiceProvider) {
    return new PayPalPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * A direct assignment to instance.mService, which therefore has to be visible in this package;
   * null passes through unchanged.
   */
  public static void injectMService(PayPalPresenter instance, PayPalService mService) {
    instance.mService = mService;
  }
}
