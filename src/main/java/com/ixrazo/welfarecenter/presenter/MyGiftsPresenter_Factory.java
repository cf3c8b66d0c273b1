/*
 * Builds ready-to-use MyGiftsPresenter objects. get() calls the no-argument constructor through
 * newInstance, then sets the lifecycle provider, the context and the gifts service in that order.
 * The service write goes through MyGiftsPresenter_MembersInjector.injectMService, so the factory
 * and the injector share one field-setting path.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.MyGiftsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyGiftsPresenter_Factory implements Factory<MyGiftsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MyGiftsService> mServiceProvider;

  public MyGiftsPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyGiftsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public MyGiftsPresenter get() {
    // Each call yields a separate presenter. Providers are read only after construction, so the
    // presenter's constructor cannot rely on these fields being set.
    MyGiftsPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    MyGiftsPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static MyGiftsPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyGiftsService> mServiceProvider) {
    return new MyGiftsPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Lets callers construct a presenter without injection; its fields then stay unset until
   * something injects them.
   */
  public static MyGiftsPresenter newInstance() {
    return new MyGiftsPresenter();
  }
}
