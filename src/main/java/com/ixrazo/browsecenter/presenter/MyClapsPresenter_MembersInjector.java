/*
 * Populates an existing MyClapsPresenter. injectMembers sets the lifecycle provider and context
 * with BasePresenter_MembersInjector and then mService with the static injectMService.
 * MyClapsPresenter_Factory calls that same injectMService once it has built a presenter, so the
 * service field is assigned the same way whichever path supplies the presenter.
 */
package com.ixrazo.browsecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.browsecenter.service.MyClapsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyClapsPresenter_MembersInjector implements MembersInjector<MyClapsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MyClapsService> mServiceProvider;
  public MyClapsPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyClapsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(MyClapsPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static MembersInjector<MyClapsPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<MyClapsService> mServiceProvider) {
    return new MyClapsPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Writes straight to the package-visible field, which therefore must keep package or wider
   * access; the value is stored without a null check.
   */
  public static void injectMService(MyClapsPresenter instance, MyClapsService mService) {
    instance.mService = mService;
  }
}
