/*
 * Builds a ready BootLogonPresenter from three providers. get() constructs it with the no-argument
 * constructor, then fills the lifecycle provider and the Context through
 * BasePresenter_MembersInjector. Last, it sets mService through
 * BootLogonPresenter_MembersInjector.injectMService. newInstance only constructs the presenter and
 * injects nothing.
 */
package com.ixrazo.logincenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.logincenter.service.BootLogonService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootLogonPresenter_Factory implements Factory<BootLogonPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<BootLogonService> mServiceProvider;

  public BootLogonPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BootLogonService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public BootLogonPresenter get() {
    // Members are set after construction, so the presenter constructor cannot use
    // lifecycleProvider, context or mService.
    BootLogonPresenter instance = new BootLogonPresenter();
    // The base presenter's fields are filled before the subclass field mService.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    BootLogonPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static BootLogonPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<BootLogonService> mServiceProvider) {
    return new BootLogonPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Injects no fields; whoever calls it must inject the members before the presenter uses them.
   */
  public static BootLogonPresenter newInstance() {
    return new BootLogonPresenter();
  }
}
