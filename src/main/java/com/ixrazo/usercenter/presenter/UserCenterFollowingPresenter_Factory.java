/*
 * Builds UserCenterFollowingPresenter objects. get() creates a new presenter, sets its lifecycle
 * provider and context through the base presenter's injector, and then sets the service field
 * through the sibling members injector. The three providers are fixed when the factory is built,
 * and each get() call asks each of them once, so every call returns a separate presenter.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserCenterFollowingService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterFollowingPresenter_Factory implements Factory<UserCenterFollowingPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterFollowingService> mServiceProvider;

  public UserCenterFollowingPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterFollowingService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public UserCenterFollowingPresenter get() {
    // The object exists before any dependency is resolved, and its fields stay unset until the
    // three calls below have run.
    UserCenterFollowingPresenter instance = new UserCenterFollowingPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserCenterFollowingPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is asked for a value until get() runs.
   */
  public static UserCenterFollowingPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterFollowingService> mServiceProvider) {
    return new UserCenterFollowingPresenter_Factory(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Returns a presenter with none of its three fields set, so the caller must inject them itself.
   */
  public static UserCenterFollowingPresenter newInstance() {
    return new UserCenterFollowingPresenter();
  }
}
