/*
 * Produces SelectInterestGroupPresenter objects with their dependencies in place. get() creates
 * the presenter with its empty constructor, then assigns the lifecycle provider and context
 * through the base injector helpers and the SelectInterestGroupService through this presenter's
 * own members injector. A new presenter is built on every get() call, and each of the three
 * providers is read exactly once per call.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.SelectInterestGroupService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectInterestGroupPresenter_Factory
    implements Factory<SelectInterestGroupPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SelectInterestGroupService> mServiceProvider;

  public SelectInterestGroupPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<SelectInterestGroupService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public SelectInterestGroupPresenter get() {
    // The fields are filled after construction, so the constructor runs while the lifecycle
    // provider, context and mService are all still null.
    SelectInterestGroupPresenter instance = new SelectInterestGroupPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // This reuses the static setter from SelectInterestGroupPresenter_MembersInjector, so field
    // injection and factory construction share one assignment.
    SelectInterestGroupPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static SelectInterestGroupPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<SelectInterestGroupService> mServiceProvider) {
    return new SelectInterestGroupPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Gives a presenter with no fields injected; it skips the providers entirely.
   */
  public static SelectInterestGroupPresenter newInstance() {
    return new SelectInterestGroupPresenter();
  }
}
