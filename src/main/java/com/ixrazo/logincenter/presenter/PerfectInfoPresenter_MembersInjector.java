/*
 * Sets the injectable fields of a PerfectInfoPresenter that already exists. injectMembers fetches
 * the lifecycle provider and the Context from their providers and passes them to
 * BasePresenter_MembersInjector. It then assigns mService from the service provider.
 * PerfectInfoPresenter_Factory reuses the static injectMService, so construction and later
 * injection write mService the same way.
 */
package com.ixrazo.logincenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.logincenter.service.PerfectInfoService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerfectInfoPresenter_MembersInjector
    implements MembersInjector<PerfectInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<PerfectInfoService> mServiceProvider;

  public PerfectInfoPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PerfectInfoService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(PerfectInfoPresenter instance) {
    // The base class fields are set first, then the subclass field; each value comes from a
    // provider get() call made here.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Writes the field directly, so mService must not be private to PerfectInfoPresenter.
    instance.mService = mServiceProvider.get();
  }

  public static MembersInjector<PerfectInfoPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<PerfectInfoService> mServiceProvider) {
    return new PerfectInfoPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Replaces mService with the given value without checking it for null.
   */
  public static void injectMService(
      PerfectInfoPresenter instance, PerfectInfoService mService) {
    instance.mService = mService;
  }
}
