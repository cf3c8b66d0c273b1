/*
 * Sets the dependencies of an existing DollarMallPresenter. injectMembers resolves each Provider
 * once per call, hands the lifecycle provider and context to the base presenter's injector, and
 * assigns the service through injectMService. That is the same static setter
 * DollarMallPresenter_Factory uses after constructing a presenter.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.DollarMallService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DollarMallPresenter_MembersInjector implements MembersInjector<DollarMallPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DollarMallService> mServiceProvider;

  public DollarMallPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<DollarMallService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Works on a presenter built outside this class; calling it again overwrites the three fields
   * with newly requested values.
   */
  @Override
  public void injectMembers(DollarMallPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<DollarMallPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<DollarMallService> mServiceProvider) {
    return new DollarMallPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Direct field write, so DollarMallPresenter.mService must be reachable from this package; null
   * is stored unchanged.
   */
  public static void injectMService(DollarMallPresenter instance, DollarMallService mService) {
    instance.mService = mService;
  }
}
