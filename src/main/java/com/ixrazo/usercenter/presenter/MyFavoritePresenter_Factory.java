/*
 * Builds MyFavoritePresenter objects for Dagger: get creates a presenter with its no-argument
 * constructor and then fills its fields from three providers. The two base-class fields, lifecycle
 * provider and context, are set through BasePresenter_MembersInjector. mService is set through the
 * static injectMService of MyFavoritePresenter_MembersInjector, so that field's assignment lives
 * in one place for both construction and member injection.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.MyFavoriteService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFavoritePresenter_Factory implements Factory<MyFavoritePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MyFavoriteService> mServiceProvider;

  public MyFavoritePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyFavoriteService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MyFavoritePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyFavoriteService> mServiceProvider) {
    return new MyFavoritePresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static MyFavoritePresenter newInstance() {
    return new MyFavoritePresenter();
  }

  @Override
  public MyFavoritePresenter get() {
    // Each call makes a fresh presenter and calls every provider's get again. The order of the
    // three setters matches injectMembers, so both paths leave a presenter in the same state.
    MyFavoritePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    MyFavoritePresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }
}
