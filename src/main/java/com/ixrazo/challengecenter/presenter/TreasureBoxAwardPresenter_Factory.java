/*
 * Supplies TreasureBoxAwardPresenter instances: get builds one with the no-argument constructor,
 * then injects the lifecycle provider and context through the base presenter's injector. It then
 * injects the TreasureBoxAwardService through TreasureBoxAwardPresenter_MembersInjector. The
 * providers passed to create or to the constructor are held for the factory's lifetime and queried
 * anew on each get, so the scoping of the context and service is decided by those providers.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.TreasureBoxAwardService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TreasureBoxAwardPresenter_Factory
    implements Factory<TreasureBoxAwardPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TreasureBoxAwardService> mServiceProvider;

  public TreasureBoxAwardPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<TreasureBoxAwardService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public TreasureBoxAwardPresenter get() {
    // newInstance sets no injected field; the three calls below must run before the presenter is
    // returned.
    TreasureBoxAwardPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    TreasureBoxAwardPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static TreasureBoxAwardPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<TreasureBoxAwardService> mServiceProvider) {
    return new TreasureBoxAwardPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static TreasureBoxAwardPresenter newInstance() {
    return new TreasureBoxAwardPresenter();
  }
}
