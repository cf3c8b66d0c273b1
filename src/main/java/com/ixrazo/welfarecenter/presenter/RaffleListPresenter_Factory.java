/*
 * Supplies fully injected RaffleListPresenter objects. A call to get() builds one with the
 * no-argument constructor, then pulls the lifecycle provider, the context and the raffle-list
 * service from their providers, in that order, and assigns them. The base fields use the
 * BasePresenter_MembersInjector helpers. The service uses
 * RaffleListPresenter_MembersInjector.injectMService.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.RaffleListService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RaffleListPresenter_Factory implements Factory<RaffleListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RaffleListService> mServiceProvider;

  public RaffleListPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RaffleListService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public RaffleListPresenter get() {
    // A fresh presenter is made on every get(). Whether the injected values are shared across
    // calls depends on what the providers return.
    RaffleListPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    RaffleListPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static RaffleListPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RaffleListService> mServiceProvider) {
    return new RaffleListPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Exposed separately so a presenter can be built without injection; such an instance has unset
   * fields.
   */
  public static RaffleListPresenter newInstance() {
    return new RaffleListPresenter();
  }
}
