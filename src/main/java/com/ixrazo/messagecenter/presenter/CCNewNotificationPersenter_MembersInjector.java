/*
 * Fills the injectable fields of a CCNewNotificationPersenter that already exists, for cases where
 * the object is constructed elsewhere. injectMembers reads one value from each of three providers,
 * sets the base presenter's lifecycle provider and context, and then assigns the notification
 * service. The static injectMService setter is also called by CCNewNotificationPersenter_Factory.
 */
package com.ixrazo.messagecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.messagecenter.service.CCNewNotificationService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CCNewNotificationPersenter_MembersInjector
    implements MembersInjector<CCNewNotificationPersenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CCNewNotificationService> mServiceProvider;

  public CCNewNotificationPersenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CCNewNotificationService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(CCNewNotificationPersenter instance) {
    // The base-class fields are set before the subclass service, in the same order the factory
    // uses.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<CCNewNotificationPersenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<CCNewNotificationService> mServiceProvider) {
    return new CCNewNotificationPersenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(CCNewNotificationPersenter instance,
      CCNewNotificationService mService) {
    // Writes the field directly, so mService must stay non-private and visible within this
    // package.
    instance.mService = mService;
  }
}
