/*
 * Fills the injectable fields of an existing SystemMaintenancePresenter. injectMembers() takes one
 * value from each of the three providers and sets them in order: the lifecycle provider and
 * context through the base presenter's injector, then the service through injectMService. The
 * component and SystemMaintenancePresenter_Factory also call the static injectMService on its own.
 */
package com.ixrazo.webcenter.maintenance.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.webcenter.maintenance.service.SystemMaintenanceService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMaintenancePresenter_MembersInjector implements MembersInjector<SystemMaintenancePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SystemMaintenanceService> mServiceProvider;

  public SystemMaintenancePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<SystemMaintenanceService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<SystemMaintenancePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<SystemMaintenanceService> mServiceProvider) {
    return new SystemMaintenancePresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(SystemMaintenancePresenter instance,
      SystemMaintenanceService mService) {
    // Writes the field directly, so mService must stay visible from this package. Injecting again
    // overwrites the previous service.
    instance.mService = mService;
  }

  @Override
  public void injectMembers(SystemMaintenancePresenter instance) {
    // The providers are asked afresh on every call, so values can differ between injections when
    // the providers produce new objects.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }
}
