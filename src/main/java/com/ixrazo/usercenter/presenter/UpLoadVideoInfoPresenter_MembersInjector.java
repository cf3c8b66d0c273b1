/*
 * Sets the injectable fields on an UpLoadVideoInfoPresenter built elsewhere. injectMembers pulls
 * one value from each stored provider and writes the lifecycle provider, then the context, then
 * mService. The static injectMService is shared with UpLoadVideoInfoPresenter_Factory, which calls
 * it after its own construction step, so this class governs how mService is set on both paths.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UpLoadVideoInfoService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpLoadVideoInfoPresenter_MembersInjector
    implements MembersInjector<UpLoadVideoInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UpLoadVideoInfoService> mServiceProvider;

  public UpLoadVideoInfoPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UpLoadVideoInfoService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(UpLoadVideoInfoPresenter instance) {
    // The base class fields are written through BasePresenter_MembersInjector before the subclass
    // field is set.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * This wraps the three providers in a new injector; nothing is fetched from them here.
   */
  public static MembersInjector<UpLoadVideoInfoPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UpLoadVideoInfoService> mServiceProvider) {
    return new UpLoadVideoInfoPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(
      UpLoadVideoInfoPresenter instance, UpLoadVideoInfoService mService) {
    // mService is assigned directly, so the presenter has to keep that field visible to this
    // package.
    instance.mService = mService;
  }
}
