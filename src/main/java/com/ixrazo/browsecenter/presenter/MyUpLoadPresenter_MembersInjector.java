/*
 * Injects the lifecycle provider, context and service into a MyUpLoadPresenter that was created
 * elsewhere. injectMembers reads each of the three providers once per call, assigns the base
 * presenter fields through BasePresenter_MembersInjector, and then assigns mService.
 * MyUpLoadPresenter_Factory reuses the static injectMService for its own assignment.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.MyUpLoadService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyUpLoadPresenter_MembersInjector
    implements MembersInjector<MyUpLoadPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MyUpLoadService> mServiceProvider;

  public MyUpLoadPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyUpLoadService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(MyUpLoadPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The service goes in last, after the base presenter's fields.
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<MyUpLoadPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyUpLoadService> mServiceProvider) {
    return new MyUpLoadPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Plain field write with no check: passing null clears the service, and a second call overwrites
   * the earlier value.
   */
  public static void injectMService(
      MyUpLoadPresenter instance, MyUpLoadService mService) {
    instance.mService = mService;
  }
}
