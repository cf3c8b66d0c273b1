/*
 * Creates an IMPersenter with its no-argument constructor and then fills its fields from three
 * providers. The lifecycle provider and context go through BasePresenter_MembersInjector, and the
 * IM service through IMPersenter_MembersInjector. Each get call returns a fresh presenter.
 */
package com.ixrazo.messagecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.messagecenter.service.IMService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IMPersenter_Factory implements Factory<IMPersenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IMService> mServiceProvider;

  public IMPersenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<IMService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public IMPersenter get() {
    // The fields are injected only after construction, so the constructor sees them unset.
    IMPersenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The shared static setter means the factory and the members injector assign mService
    // identically.
    IMPersenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static IMPersenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<IMService> mServiceProvider) {
    return new IMPersenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static IMPersenter newInstance() {
    return new IMPersenter();
  }
}
