/*
 * Builds a CcReViewPresenter for Dagger. get() calls the no-argument constructor, then sets the
 * lifecycle provider and context through BasePresenter_MembersInjector and the mService field
 * through CcReViewPresenter_MembersInjector. Each get() pulls fresh values from the three
 * providers in that order, so every injected member is set before the presenter is returned. This
 * factory does no null checks, so a null from a provider is stored as is.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.CcReViewService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CcReViewPresenter_Factory implements Factory<CcReViewPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CcReViewService> mServiceProvider;
  public CcReViewPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CcReViewService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public CcReViewPresenter get() {
    CcReViewPresenter instance = new CcReViewPresenter();
    // Base-class members are assigned before the subclass service, the same order
    // CcReViewPresenter_MembersInjector.injectMembers uses.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CcReViewPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static CcReViewPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CcReViewService> mServiceProvider) {
    return new CcReViewPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns a bare presenter whose lifecycle provider, context and mService are all left unset;
   * only get() fills them in.
   */
  public static CcReViewPresenter newInstance() {
    return new CcReViewPresenter();
  }
}
