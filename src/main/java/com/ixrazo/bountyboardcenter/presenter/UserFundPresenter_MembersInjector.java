/*
 * Injects dependencies into a UserFundPresenter that already exists. injectMembers reads the
 * lifecycle provider, context and service from their providers and assigns them in that order. The
 * first two go through BasePresenter_MembersInjector and the service goes through injectMService.
 * UserFundPresenter_Factory reuses the same static setter when it builds a new presenter itself.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.UserFundService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFundPresenter_MembersInjector implements MembersInjector<UserFundPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserFundService> mServiceProvider;

  public UserFundPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFundService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<UserFundPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFundService> mServiceProvider) {
    return new UserFundPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Each provider's get() is called exactly once for this instance.
   */
  @Override
  public void injectMembers(UserFundPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * UserFundPresenter_Factory.get also calls this, so both the factory path and the injector path
   * share this single assignment. The mService field must not be private for this direct write to
   * compile.
   */
  public static void injectMService(UserFundPresenter instance, UserFundService mService) {
    instance.mService = mService;
  }
}
