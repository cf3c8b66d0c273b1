/*
 * Sets the injectable fields on an existing CCOfficialNewNotificationPersenter. injectMembers
 * takes one value from each of the three providers, sets the lifecycle provider and context
 * declared by the base presenter, and then assigns the official notification service. The static
 * injectMService setter is shared with CCOfficialNewNotificationPersenter_Factory, which calls it
 * after constructing a presenter.
 */
package com.ixrazo.messagecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.messagecenter.service.CCOfficialNewNotificationService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CCOfficialNewNotificationPersenter_MembersInjector
    implements MembersInjector<CCOfficialNewNotificationPersenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CCOfficialNewNotificationService> mServiceProvider;

  public CCOfficialNewNotificationPersenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CCOfficialNewNotificationService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(CCOfficialNewNotificationPersenter instance) {
    // The base presenter's fields come first and the subclass service last, matching the factory's
    // order.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<CCOfficialNewNotificationPersenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CCOfficialNewNotificationService> mServiceProvider) {
    return new CCOfficialNewNotificationPersenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(CCOfficialNewNotificationPersenter instance,
      CCOfficialNewNotificationService mService) {
    // Direct field access means mService cannot be private and must remain reachable from this
    // package.
    instance.mService = mService;
  }
}
