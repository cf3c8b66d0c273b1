/*
 * Sets the dependencies of a RaffleDetailsPresenter that was constructed by other code. The
 * providers captured at construction are read anew each time injectMembers runs. The lifecycle
 * provider and context are applied by the BasePresenter_MembersInjector helpers, and the
 * raffle-details service is applied last through the static injectMService.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.RaffleDetailsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RaffleDetailsPresenter_MembersInjector
    implements MembersInjector<RaffleDetailsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RaffleDetailsService> mServiceProvider;

  public RaffleDetailsPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RaffleDetailsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<RaffleDetailsPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RaffleDetailsService> mServiceProvider) {
    return new RaffleDetailsPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(RaffleDetailsPresenter instance) {
    // The order is fixed: lifecycle provider, then context, then the service, the same as
    // RaffleDetailsPresenter_Factory.get.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Public and static so RaffleDetailsPresenter_Factory can reuse it. It needs mService to be
   * visible in this package and passes null through unchanged.
   */
  public static void injectMService(RaffleDetailsPresenter instance, RaffleDetailsService mService) {
    instance.mService = mService;
  }
}
