/*
 * Injects the fields of an existing IMPersenter. injectMembers reads the lifecycle provider, the
 * context and the IM service from their providers, sets the first two through the base presenter's
 * injector, and then assigns the service. IMPersenter_Factory also calls the static injectMService
 * setter.
 */
package com.ixrazo.messagecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.messagecenter.service.IMService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMPersenter_MembersInjector implements MembersInjector<IMPersenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IMService> mServiceProvider;

  public IMPersenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<IMService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(IMPersenter instance) {
    // The base-class fields are set before mService, in the same order as IMPersenter_Factory.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<IMPersenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<IMService> mServiceProvider) {
    return new IMPersenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(IMPersenter instance, IMService mService) {
    // Assigns the field directly, which requires mService to be non-private and visible in this
    // package.
    instance.mService = mService;
  }
}
