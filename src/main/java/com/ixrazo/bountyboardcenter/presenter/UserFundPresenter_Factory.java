/*
 * Builds wired UserFundPresenter objects on request. get() creates a presenter with the
 * no-argument constructor, then sets its lifecycle provider and context through
 * BasePresenter_MembersInjector and its service through
 * UserFundPresenter_MembersInjector.injectMService. The three providers are stored at construction
 * and queried again on every get().
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.UserFundService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFundPresenter_Factory implements Factory<UserFundPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserFundService> mServiceProvider;

  public UserFundPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFundService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Nothing is cached here, so each call returns a new presenter. The steps run in the same order
   * as UserFundPresenter_MembersInjector.injectMembers.
   */
  @Override
  public UserFundPresenter get() {
    UserFundPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserFundPresenter_MembersInjector.injectMService(instance, mServiceProvider.get());
    return instance;
  }

  public static UserFundPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFundService> mServiceProvider) {
    return new UserFundPresenter_Factory(lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * The presenter comes back with none of its three injected fields set.
   */
  public static UserFundPresenter newInstance() {
    return new UserFundPresenter();
  }
}
