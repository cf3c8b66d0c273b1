/*
 * Returns a newly wired JamBoreePresenter from each get: the presenter is constructed without
 * arguments, BasePresenter_MembersInjector then sets its lifecycle provider and context, and
 * JamBoreePresenter_MembersInjector.injectMService sets mService. All three providers are read
 * inside get only, one time per call.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.JamBoreeService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JamBoreePresenter_Factory implements Factory<JamBoreePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<JamBoreeService> mServiceProvider;

  public JamBoreePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<JamBoreeService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static JamBoreePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<JamBoreeService> mServiceProvider) {
    return new JamBoreePresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Does no injection, leaving the lifecycle provider, context and mService fields unset.
   */
  public static JamBoreePresenter newInstance() {
    return new JamBoreePresenter();
  }

  @Override
  public JamBoreePresenter get() {
    // A fresh presenter per call; this factory keeps no instance.
    JamBoreePresenter instance = new JamBoreePresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Base fields are set first and the service last, as in injectMembers.
    JamBoreePresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }
}
