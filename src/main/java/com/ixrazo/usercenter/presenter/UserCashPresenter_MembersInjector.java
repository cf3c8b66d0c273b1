/*
 * Injects dependencies into a UserCashPresenter that already exists. injectMembers reads each
 * stored provider once, sets the lifecycle provider and context through
 * BasePresenter_MembersInjector, then sets mService. UserCashPresenter_Factory also calls the
 * static injectMService, so this method is the single point that writes the service field on both
 * paths.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserCashService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCashPresenter_MembersInjector implements MembersInjector<UserCashPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCashService> mServiceProvider;

  public UserCashPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCashService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(UserCashPresenter instance) {
    // The base fields are injected before the subclass field, in the same order as
    // UserCashPresenter_Factory.get().
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * This creates the injector from the providers without calling any of them.
   */
  public static MembersInjector<UserCashPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCashService> mServiceProvider) {
    return new UserCashPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(UserCashPresenter instance, UserCashService mService) {
    // The service is stored directly and without a null check; the field has to stay visible to
    // this package.
    instance.mService = mService;
  }
}
