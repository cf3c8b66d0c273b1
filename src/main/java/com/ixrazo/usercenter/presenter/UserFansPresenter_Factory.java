/*
 * Produces UserFansPresenter objects. get() constructs a presenter, passes it to the base
 * presenter's injector for the lifecycle provider and context, and then to
 * UserFansPresenter_MembersInjector for the service. A new presenter results from every call, and
 * each call takes one value from each stored provider.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserFansService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFansPresenter_Factory implements Factory<UserFansPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserFansService> mServiceProvider;

  public UserFansPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFansService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public UserFansPresenter get() {
    // Constructed with no arguments; every dependency arrives through the field assignments that
    // follow.
    UserFansPresenter instance = new UserFansPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserFansPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static UserFansPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFansService> mServiceProvider) {
    // Holds the providers for later; calling create resolves nothing.
    return new UserFansPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns an uninjected presenter, with all three fields left unset.
   */
  public static UserFansPresenter newInstance() {
    return new UserFansPresenter();
  }
}
