/*
 * Creates RedeemCodePresenter objects with their dependencies in place. get() calls the
 * no-argument constructor. It then injects the lifecycle provider and the Context with
 * BasePresenter_MembersInjector and the RedeemCodeService with
 * RedeemCodePresenter_MembersInjector.injectMService. create wraps the three providers in a
 * factory. newInstance skips all injection.
 */
package com.ixrazo.logincenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.logincenter.service.RedeemCodeService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemCodePresenter_Factory implements Factory<RedeemCodePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<RedeemCodeService> mServiceProvider;

  public RedeemCodePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RedeemCodeService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public RedeemCodePresenter get() {
    // Dependencies arrive after construction, so the constructor must not rely on
    // lifecycleProvider, context or mService.
    RedeemCodePresenter instance = new RedeemCodePresenter();
    // Base presenter fields are set before mService, in the same order that injectMembers uses.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    RedeemCodePresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static RedeemCodePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RedeemCodeService> mServiceProvider) {
    return new RedeemCodePresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * The returned presenter has no members injected; the caller has to supply them.
   */
  public static RedeemCodePresenter newInstance() {
    return new RedeemCodePresenter();
  }
}
