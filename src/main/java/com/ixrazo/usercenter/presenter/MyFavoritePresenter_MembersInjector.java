/*
 * Fills the injectable fields of an already created MyFavoritePresenter. injectMembers takes one
 * value from each of the three providers held since construction, sets the lifecycle provider and
 * context through BasePresenter_MembersInjector, then sets mService. The static injectMService is
 * also called by MyFavoritePresenter_Factory, so both creation paths assign mService the same way.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.MyFavoriteService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavoritePresenter_MembersInjector implements MembersInjector<MyFavoritePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MyFavoriteService> mServiceProvider;

  public MyFavoritePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyFavoriteService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<MyFavoritePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyFavoriteService> mServiceProvider) {
    return new MyFavoritePresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(MyFavoritePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Assigns the field directly, so mService must stay visible to this package; making it private
   * would stop this class and the factory from compiling. A null argument is stored as is.
   */
  public static void injectMService(MyFavoritePresenter instance, MyFavoriteService mService) {
    instance.mService = mService;
  }
}
