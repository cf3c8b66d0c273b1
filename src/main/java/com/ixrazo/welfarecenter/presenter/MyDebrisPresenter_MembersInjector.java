/*
 * Fills the injectable fields of a MyDebrisPresenter that already exists, using three providers
 * stored when the injector is built. injectMembers sets the lifecycle provider and context through
 * the BasePresenter_MembersInjector helpers, then sets the debris service last. It reads a value
 * from each provider on every call, so injecting twice asks each provider again.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.MyDebrisService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDebrisPresenter_MembersInjector implements MembersInjector<MyDebrisPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MyDebrisService> mServiceProvider;

  public MyDebrisPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyDebrisService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<MyDebrisPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyDebrisService> mServiceProvider) {
    return new MyDebrisPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(MyDebrisPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Static so callers can set only the service without an injector instance. It assigns straight
   * to the field, so mService must be visible from this package, and a null service is stored as
   * given.
   */
  public static void injectMService(MyDebrisPresenter instance, MyDebrisService mService) {
    instance.mService = mService;
  }
}
