/*
 * Produces RaffleDetailsPresenter instances for the dependency graph. The constructor stores three
 * providers. get() then creates a bare presenter, fills the lifecycle provider and context through
 * the base-presenter helpers, and finally fills the raffle-details service. The service assignment
 * is delegated to RaffleDetailsPresenter_MembersInjector, so the factory and the injector write
 * that field the same way.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.RaffleDetailsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RaffleDetailsPresenter_Factory implements Factory<RaffleDetailsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RaffleDetailsService> mServiceProvider;

  public RaffleDetailsPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RaffleDetailsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public RaffleDetailsPresenter get() {
    // Construction comes first and injection second. A value read from these fields inside the
    // constructor would therefore still be null.
    RaffleDetailsPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    RaffleDetailsPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static RaffleDetailsPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RaffleDetailsService> mServiceProvider) {
    // Only wraps the providers. None of them is read until get() runs.
    return new RaffleDetailsPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static RaffleDetailsPresenter newInstance() {
    return new RaffleDetailsPresenter();
  }
}
