/*
 * Builds a CCNewNotificationPersenter by calling its no-argument constructor and then setting its
 * fields from three providers. The lifecycle provider and context are set through
 * BasePresenter_MembersInjector, and the notification service through
 * CCNewNotificationPersenter_MembersInjector. Each get call yields a new presenter and pulls one
 * value from every provider.
 */
package com.ixrazo.messagecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.messagecenter.service.CCNewNotificationService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CCNewNotificationPersenter_Factory
    implements Factory<CCNewNotificationPersenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CCNewNotificationService> mServiceProvider;

  public CCNewNotificationPersenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CCNewNotificationService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public CCNewNotificationPersenter get() {
    // The object is constructed first and its fields are filled afterwards, so the presenter's
    // constructor cannot rely on any of them.
    CCNewNotificationPersenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The service is set through the members injector's static setter, so both classes write the
    // field the same way.
    CCNewNotificationPersenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static CCNewNotificationPersenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CCNewNotificationService> mServiceProvider) {
    return new CCNewNotificationPersenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static CCNewNotificationPersenter newInstance() {
    return new CCNewNotificationPersenter();
  }
}
