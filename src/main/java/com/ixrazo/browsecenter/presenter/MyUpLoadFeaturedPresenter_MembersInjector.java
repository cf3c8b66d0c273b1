/*
 * Fills the fields of a MyUpLoadFeaturedPresenter that already exists, such as one built by the
 * factory's newInstance(). injectMembers sets the two base presenter fields first and then
 * mService, each taken from its own provider. The static injectMService is also called by the
 * factory, so both paths store the service in the same way.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.MyUpLoadFeaturedService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyUpLoadFeaturedPresenter_MembersInjector
    implements MembersInjector<MyUpLoadFeaturedPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MyUpLoadFeaturedService> mServiceProvider;

  public MyUpLoadFeaturedPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyUpLoadFeaturedService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(MyUpLoadFeaturedPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Every injectMembers call asks each provider again, so injecting the same presenter twice can
    // replace its fields with other objects, depending on how the providers are bound.
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<MyUpLoadFeaturedPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyUpLoadFeaturedService> mServiceProvider) {
    return new MyUpLoadFeaturedPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Assigns the field directly without a null check, so a null service is stored as it is; the
   * field has to be reachable from this package for the write to compile.
   */
  public static void injectMService(
      MyUpLoadFeaturedPresenter instance, MyUpLoadFeaturedService mService) {
    instance.mService = mService;
  }
}
