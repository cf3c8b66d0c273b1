/*
 * Creates UserFollowingPresenter instances on demand. On each get(), a presenter is constructed,
 * the base presenter's injector sets its lifecycle provider and context, and
 * UserFollowingPresenter_MembersInjector sets its service. Values come from the three providers
 * captured in the constructor, each queried once per call, so no presenter is shared between
 * calls.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserFollowingService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFollowingPresenter_Factory implements Factory<UserFollowingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserFollowingService> mServiceProvider;

  public UserFollowingPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFollowingService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public UserFollowingPresenter get() {
    // The bare presenter is created first; injection follows in a fixed order, with the base
    // fields set before the service.
    UserFollowingPresenter instance = new UserFollowingPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserFollowingPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  /**
   * Builds the factory from its providers but defers every provider call to get().
   */
  public static UserFollowingPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFollowingService> mServiceProvider) {
    return new UserFollowingPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Gives a presenter whose lifecycle provider, context and service are all still unset.
   */
  public static UserFollowingPresenter newInstance() {
    return new UserFollowingPresenter();
  }
}
