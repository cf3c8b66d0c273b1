/*
 * Builds SystemMaintenancePresenter instances for Dagger. get() creates the presenter with its
 * no-argument constructor and then sets its lifecycle provider, context and service from the three
 * providers, so each call returns a new presenter with all three fields filled. newInstance() only
 * constructs the object and leaves injection to the caller, as the component does.
 */
package com.ixrazo.webcenter.maintenance.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.webcenter.maintenance.service.SystemMaintenanceService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemMaintenancePresenter_Factory implements Factory<SystemMaintenancePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SystemMaintenanceService> mServiceProvider;

  public SystemMaintenancePresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<SystemMaintenanceService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public SystemMaintenancePresenter get() {
    // Fields are injected after construction, so the constructor can't rely on them. Each
    // provider's get() runs once per call.
    SystemMaintenancePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SystemMaintenancePresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static SystemMaintenancePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<SystemMaintenanceService> mServiceProvider) {
    return new SystemMaintenancePresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static SystemMaintenancePresenter newInstance() {
    // No fields are injected here; the caller must set them.
    return new SystemMaintenancePresenter();
  }
}
