/*
 * Builds a CCOfficialNewNotificationPersenter with its no-argument constructor and then injects
 * its fields from three providers. The lifecycle provider and context are set through
 * BasePresenter_MembersInjector, and the official notification service through
 * CCOfficialNewNotificationPersenter_MembersInjector. Every get call produces a new presenter and
 * draws one value from each provider.
 */
package com.ixrazo.messagecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.messagecenter.service.CCOfficialNewNotificationService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CCOfficialNewNotificationPersenter_Factory
    implements Factory<CCOfficialNewNotificationPersenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CCOfficialNewNotificationService> mServiceProvider;

  public CCOfficialNewNotificationPersenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CCOfficialNewNotificationService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public CCOfficialNewNotificationPersenter get() {
    // Construction happens before any injection, so the fields are still unset while the
    // constructor runs.
    CCOfficialNewNotificationPersenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The static setter from the members injector is reused here, keeping a single place that
    // writes mService.
    CCOfficialNewNotificationPersenter_MembersInjector.injectMService(
        instance, mServiceProvider.get());
    return instance;
  }

  public static CCOfficialNewNotificationPersenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CCOfficialNewNotificationService> mServiceProvider) {
    return new CCOfficialNewNotificationPersenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static CCOfficialNewNotificationPersenter newInstance() {
    return new CCOfficialNewNotificationPersenter();
  }
}
