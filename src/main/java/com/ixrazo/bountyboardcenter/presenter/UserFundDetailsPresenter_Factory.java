/*
 * Produces UserFundDetailsPresenter objects with dependencies already in place. Each get() makes a
 * new presenter through newInstance, then sets the base presenter's lifecycle provider and context
 * and finally a UserFundDetailsService, each taken from its Provider at that moment. The service
 * write is passed to UserFundDetailsPresenter_MembersInjector.injectMService.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.UserFundDetailsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFundDetailsPresenter_Factory implements Factory<UserFundDetailsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a Provider so no service is requested until get() runs.
   */
  private final Provider<UserFundDetailsService> mServiceProvider;

  public UserFundDetailsPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFundDetailsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public UserFundDetailsPresenter get() {
    // The no-argument constructor runs before injection, so its body sees none of the
    // dependencies.
    UserFundDetailsPresenter instance = UserFundDetailsPresenter_Factory.newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserFundDetailsPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static UserFundDetailsPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFundDetailsService> mServiceProvider) {
    return new UserFundDetailsPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns an uninjected presenter; it needs all three dependencies set before use.
   */
  public static UserFundDetailsPresenter newInstance() {
    return new UserFundDetailsPresenter();
  }
}
