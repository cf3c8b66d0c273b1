/*
 * Injects a RaffleListPresenter that already exists. The three providers are held in final fields.
 * Each injectMembers call reads them again and applies base-presenter fields before the
 * raffle-list service. The static injectMService is also used by RaffleListPresenter_Factory to
 * set the service.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.RaffleListService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RaffleListPresenter_MembersInjector implements MembersInjector<RaffleListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RaffleListService> mServiceProvider;

  public RaffleListPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RaffleListService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface. Storing the providers here reads
   * none of them.
   */
  public static MembersInjector<RaffleListPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<RaffleListService> mServiceProvider) {
    return new RaffleListPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(RaffleListPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Assigns straight to mService without checks. A null service is stored, and the field must be
   * reachable from this package.
   */
  public static void injectMService(RaffleListPresenter instance, RaffleListService mService) {
    instance.mService = mService;
  }
}
