/*
 * Fills the injectable fields of an already built BootLogonPresenter. injectMembers sets the
 * lifecycle provider and the Context through BasePresenter_MembersInjector and assigns mService
 * from its provider. The static injectMService is the single-field setter that
 * BootLogonPresenter_Factory calls after constructing a presenter.
 */
package com.ixrazo.logincenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.logincenter.service.BootLogonService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootLogonPresenter_MembersInjector implements MembersInjector<BootLogonPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<BootLogonService> mServiceProvider;

  public BootLogonPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BootLogonService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(BootLogonPresenter instance) {
    // The base presenter's members are injected first, then mService; each value comes from a
    // fresh provider get() call.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Direct field assignment, so mService must stay visible within this package for this line to
    // compile.
    instance.mService = mServiceProvider.get();
  }

  public static MembersInjector<BootLogonPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BootLogonService> mServiceProvider) {
    return new BootLogonPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Overwrites whatever mService held; passing null is not rejected here.
   */
  public static void injectMService(BootLogonPresenter instance, BootLogonService mService) {
    instance.mService = mService;
  }
}
