/*
 * Builds AquariumPresenter objects for Dagger: each get() call makes a fresh presenter with the
 * no-argument constructor and then fills its fields from the three stored providers. The lifecycle
 * provider and context go through BasePresenter_MembersInjector, and the service goes through
 * AquariumPresenter_MembersInjector.injectMService. The field-setting logic therefore lives in the
 * injector classes, and this class only decides the order of the calls.
 */
package com.ixrazo.challengecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.challengecenter.service.AquariumService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AquariumPresenter_Factory implements Factory<AquariumPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AquariumService> mServiceProvider;

  public AquariumPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AquariumService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Base-class fields are set before the service field, and each provider is asked once per call,
   * so whether two presenters share one service object depends on what that provider returns.
   */
  @Override
  public AquariumPresenter get() {
    AquariumPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    AquariumPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static AquariumPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AquariumService> mServiceProvider) {
    return new AquariumPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Nothing here sets the injected fields; get() fills them right after, so a presenter taken from
   * this method alone has no lifecycle provider, context or service from this class.
   */
  public static AquariumPresenter newInstance() {
    return new AquariumPresenter();
  }
}
