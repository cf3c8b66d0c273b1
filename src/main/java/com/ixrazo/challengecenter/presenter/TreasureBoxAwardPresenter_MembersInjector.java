/*
 * Performs field injection on an existing TreasureBoxAwardPresenter. injectMembers takes one value
 * from each stored provider and writes them in a fixed order: the lifecycle provider and context
 * via BasePresenter_MembersInjector, then mService via the static injectMService.
 * TreasureBoxAwardPresenter_Factory uses the same static setter after constructing a presenter, so
 * both paths store the service the same way.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.TreasureBoxAwardService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreasureBoxAwardPresenter_MembersInjector
    implements MembersInjector<TreasureBoxAwardPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TreasureBoxAwardService> mServiceProvider;

  public TreasureBoxAwardPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<TreasureBoxAwardService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<TreasureBoxAwardPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<TreasureBoxAwardService> mServiceProvider) {
    return new TreasureBoxAwardPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(TreasureBoxAwardPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The service is set last, after the base-class fields, mirroring the order in
    // TreasureBoxAwardPresenter_Factory.get.
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(
      TreasureBoxAwardPresenter instance, TreasureBoxAwardService mService) {
    // Writes mService directly, which compiles only while that field is accessible from this
    // package; a null argument is stored unchanged.
    instance.mService = mService;
  }
}
