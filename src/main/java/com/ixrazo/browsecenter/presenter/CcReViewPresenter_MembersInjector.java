/*
 * Fills the injectable members of a CcReViewPresenter that already exists. injectMembers writes
 * the lifecycle provider and context through BasePresenter_MembersInjector and then the mService
 * field through the static injectMService. CcReViewPresenter_Factory calls injectMService after
 * constructing its own presenter, so both ways of obtaining a presenter assign the service field
 * through this one method.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.CcReViewService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CcReViewPresenter_MembersInjector implements MembersInjector<CcReViewPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CcReViewService> mServiceProvider;
  public CcReViewPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CcReViewService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(CcReViewPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<CcReViewPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CcReViewService> mServiceProvider) {
    return new CcReViewPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * The field is written directly, so mService has to stay visible to this package; a null
   * argument is stored without any check.
   */
  public static void injectMService(CcReViewPresenter instance, CcReViewService mService) {
    instance.mService = mService;
  }
}
