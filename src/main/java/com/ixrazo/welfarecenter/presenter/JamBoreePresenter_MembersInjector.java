/*
 * Sets the injectable fields on a JamBoreePresenter constructed elsewhere: injectMembers pulls one
 * value from each provider, passes the lifecycle provider and context to
 * BasePresenter_MembersInjector, then assigns mService through injectMService.
 * JamBoreePresenter_Factory uses that same static method, keeping mService assignment identical on
 * both paths.
 */
package com.ixrazo.welfarecenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.welfarecenter.service.JamBoreeService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JamBoreePresenter_MembersInjector implements MembersInjector<JamBoreePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<JamBoreeService> mServiceProvider;

  public JamBoreePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<JamBoreeService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<JamBoreePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<JamBoreeService> mServiceProvider) {
    return new JamBoreePresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Repeated calls fetch new provider values and overwrite what an earlier call set.
   */
  @Override
  public void injectMembers(JamBoreePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Assigns the field with no null check, which requires mService to be reachable from this
   * package.
   */
  public static void injectMService(JamBoreePresenter instance, JamBoreeService mService) {
    instance.mService = mService;
  }
}
