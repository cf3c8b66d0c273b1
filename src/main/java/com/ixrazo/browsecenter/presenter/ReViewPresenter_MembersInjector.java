/*
 * Fills the injectable fields of a ReViewPresenter that already exists. The base presenter's
 * lifecycle provider and context are set through BasePresenter_MembersInjector, then mService is
 * set. ReViewPresenter_Factory calls the static injectMService as well, so both creation paths set
 * the service the same way.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.ReViewService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReViewPresenter_MembersInjector implements MembersInjector<ReViewPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ReViewService> mServiceProvider;

  public ReViewPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ReViewService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(ReViewPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<ReViewPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ReViewService> mServiceProvider) {
    return new ReViewPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Writes the field directly, so mService must be accessible from this package. A null argument
   * is stored unchanged.
   */
  public static void injectMService(ReViewPresenter instance, ReViewService mService) {
    instance.mService = mService;
  }
}
