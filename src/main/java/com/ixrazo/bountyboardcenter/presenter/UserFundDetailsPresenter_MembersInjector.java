/*
 * Fills in the dependencies of an already built UserFundDetailsPresenter. injectMembers takes one
 * value from each of three providers and writes it into the presenter: the lifecycle provider and
 * context go through BasePresenter_MembersInjector, and the service goes through injectMService.
 * The providers are kept from construction and asked again on each injection, so no value is held
 * between calls.
 */
package com.ixrazo.bountyboardcenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.bountyboardcenter.service.UserFundDetailsService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFundDetailsPresenter_MembersInjector implements MembersInjector<UserFundDetailsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserFundDetailsService> mServiceProvider;

  public UserFundDetailsPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFundDetailsService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<UserFundDetailsPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserFundDetailsService> mServiceProvider) {
    return new UserFundDetailsPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Base-class fields are set first and the service last, with one get() per provider for this
   * presenter.
   */
  @Override
  public void injectMembers(UserFundDetailsPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * This is a direct field write, so mService must not be private. Being static, it lets a caller
   * set only the service without building an injector.
   */
  public static void injectMService(
      UserFundDetailsPresenter instance, UserFundDetailsService mService) {
    instance.mService = mService;
  }
}
