/*
 * Produces BrainAirPresenter objects for Dagger. Every get() constructs a new presenter and then
 * sets three fields from the stored providers. The lifecycle provider and context are set through
 * BasePresenter_MembersInjector, and the BrainAirService through
 * BrainAirPresenter_MembersInjector.injectMService, so this class shares its field-writing code
 * with the member injector and adds only creation and call order.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.BrainAirService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrainAirPresenter_Factory implements Factory<BrainAirPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BrainAirService> mServiceProvider;

  public BrainAirPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BrainAirService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * The order is base fields first, then the service. Each provider's get() runs exactly once per
   * presenter built, so two presenters share one service object only if that provider hands out a
   * shared one.
   */
  @Override
  public BrainAirPresenter get() {
    BrainAirPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BrainAirPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static BrainAirPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BrainAirService> mServiceProvider) {
    return new BrainAirPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Uses only the no-argument constructor; injected fields are filled afterwards by get(), not
   * here.
   */
  public static BrainAirPresenter newInstance() {
    return new BrainAirPresenter();
  }
}
