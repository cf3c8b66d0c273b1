/*
 * Builds a wired MyUpLoadFeaturedPresenter on each get() call. It creates the presenter with its
 * no-argument constructor, fills the lifecycle provider and context fields set through
 * BasePresenter_MembersInjector, and then sets the service field. Each value is pulled from one of
 * three providers that are kept for the factory's lifetime.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.MyUpLoadFeaturedService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyUpLoadFeaturedPresenter_Factory
    implements Factory<MyUpLoadFeaturedPresenter> {
  /**
   * Supplies the lifecycle object handed to the base presenter; get() queries it once per
   * presenter built.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MyUpLoadFeaturedService> mServiceProvider;

  public MyUpLoadFeaturedPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyUpLoadFeaturedService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public MyUpLoadFeaturedPresenter get() {
    // The presenter is built empty and has its fields assigned afterwards, so it stays incomplete
    // until the three injection calls below have run.
    MyUpLoadFeaturedPresenter instance = new MyUpLoadFeaturedPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Goes through the injector's static setter, so mService is assigned by the same code whether
    // the presenter comes from here or from MyUpLoadFeaturedPresenter_MembersInjector.
    MyUpLoadFeaturedPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static MyUpLoadFeaturedPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyUpLoadFeaturedService> mServiceProvider) {
    return new MyUpLoadFeaturedPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns a presenter with none of the three fields set; the caller has to inject them before
   * use.
   */
  public static MyUpLoadFeaturedPresenter newInstance() {
    return new MyUpLoadFeaturedPresenter();
  }
}
