/*
 * Injects dependencies into a MyGiftsPresenter built elsewhere. The three providers are kept in
 * final fields from construction. Every injectMembers call reads all three again and applies them
 * with the base fields first (lifecycle provider, then context) and the gifts service last.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.MyGiftsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGiftsPresenter_MembersInjector implements MembersInjector<MyGiftsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MyGiftsService> mServiceProvider;

  public MyGiftsPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyGiftsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<MyGiftsPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyGiftsService> mServiceProvider) {
    return new MyGiftsPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(MyGiftsPresenter instance) {
    // Base presenter fields go in before the subclass's own service, the same order
    // MyGiftsPresenter_Factory.get uses.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * MyGiftsPresenter_Factory also calls this method. It writes the package-visible field directly
   * and does not reject null.
   */
  public static void injectMService(MyGiftsPresenter instance, MyGiftsService mService) {
    instance.mService = mService;
  }
}
