/*
 * Fills the injectable fields of a ColumnDetailsPresenter that was created elsewhere.
 * injectMembers sets the lifecycle provider and the context through BasePresenter_MembersInjector,
 * then sets this presenter's mService, in that order. ColumnDetailsPresenter_Factory also calls
 * the static injectMService, so both the factory path and the injector path write the field the
 * same way.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ColumnDetailsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColumnDetailsPresenter_MembersInjector implements MembersInjector<ColumnDetailsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ColumnDetailsService> mServiceProvider;

  public ColumnDetailsPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ColumnDetailsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(ColumnDetailsPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<ColumnDetailsPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ColumnDetailsService> mServiceProvider) {
    return new ColumnDetailsPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Assigns the field directly, so mService must be reachable from this package. A null service is
   * stored as given.
   */
  public static void injectMService(ColumnDetailsPresenter instance, ColumnDetailsService mService) {
    instance.mService = mService;
  }
}
