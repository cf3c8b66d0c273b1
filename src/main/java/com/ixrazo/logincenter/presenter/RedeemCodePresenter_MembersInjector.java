/*
 * Injects the dependencies of an existing RedeemCodePresenter. It keeps providers for the
 * lifecycle provider, the Context and the RedeemCodeService. injectMembers hands the first two to
 * BasePresenter_MembersInjector and then assigns mService. The static injectMService is the setter
 * RedeemCodePresenter_Factory calls right after construction, so both routes set the service field
 * identically.
 */
package com.ixrazo.logincenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.logincenter.service.RedeemCodeService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemCodePresenter_MembersInjector
    implements MembersInjector<RedeemCodePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<RedeemCodeService> mServiceProvider;

  public RedeemCodePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RedeemCodeService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(RedeemCodePresenter instance) {
    // The base presenter is filled before the subclass field, and each provider is asked for its
    // value at injection time.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Direct assignment, so the mService field needs package-level or wider access.
    instance.mService = mServiceProvider.get();
  }

  public static MembersInjector<RedeemCodePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RedeemCodeService> mServiceProvider) {
    return new RedeemCodePresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Sets only mService and does not reject null.
   */
  public static void injectMService(
      RedeemCodePresenter instance, RedeemCodeService mService) {
    instance.mService = mService;
  }
}
