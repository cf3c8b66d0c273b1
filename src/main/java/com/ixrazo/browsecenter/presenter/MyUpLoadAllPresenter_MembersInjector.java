/*
 * Injects an already constructed MyUpLoadAllPresenter. injectMembers sets the lifecycle provider
 * and context through BasePresenter_MembersInjector, then assigns mService through the static
 * injectMService. MyUpLoadAllPresenter_Factory also calls injectMService after building its own
 * presenter, so the field is written through one shared method on both paths.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.MyUpLoadAllService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyUpLoadAllPresenter_MembersInjector implements MembersInjector<MyUpLoadAllPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MyUpLoadAllService> mServiceProvider;
  public MyUpLoadAllPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyUpLoadAllService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(MyUpLoadAllPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<MyUpLoadAllPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyUpLoadAllService> mServiceProvider) {
    return new MyUpLoadAllPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Sets the package-visible field directly, so its access must stay open to this package; null is
   * accepted and stored unchanged.
   */
  public static void injectMService(MyUpLoadAllPresenter instance, MyUpLoadAllService mService) {
    instance.mService = mService;
  }
}
