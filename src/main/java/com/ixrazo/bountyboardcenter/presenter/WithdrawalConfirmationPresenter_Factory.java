/*
 * Produces WithdrawalConfirmationPresenter instances with their dependencies filled in. get()
 * constructs a bare presenter and sets its lifecycle provider and context through
 * BasePresenter_MembersInjector. It then sets the service through
 * WithdrawalConfirmationPresenter_MembersInjector.injectMService. Providers rather than values are
 * held, so nothing is resolved until get() runs, and each call resolves everything again.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.WithdrawalConfirmationService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalConfirmationPresenter_Factory
    implements Factory<WithdrawalConfirmationPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WithdrawalConfirmationService> mServiceProvider;

  public WithdrawalConfirmationPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<WithdrawalConfirmationService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Each call yields a separate presenter. The base-class fields are injected before the service.
   */
  @Override
  public WithdrawalConfirmationPresenter get() {
    WithdrawalConfirmationPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    WithdrawalConfirmationPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  /**
   * This only wraps the constructor. No provider is queried until get().
   */
  public static WithdrawalConfirmationPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<WithdrawalConfirmationService> mServiceProvider) {
    return new WithdrawalConfirmationPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * The result has no lifecycle provider, context or service yet.
   */
  public static WithdrawalConfirmationPresenter newInstance() {
    return new WithdrawalConfirmationPresenter();
  }
}
