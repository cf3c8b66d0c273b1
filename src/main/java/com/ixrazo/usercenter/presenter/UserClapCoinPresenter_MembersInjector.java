/*
 * Injects dependencies into a UserClapCoinPresenter built elsewhere. injectMembers reads one value
 * from each of the three providers given at construction and assigns the base fields (lifecycle
 * provider, then context) before the service. The factory for this presenter calls the static
 * injectMService below instead of repeating the assignment.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserClapCoinService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserClapCoinPresenter_MembersInjector
    implements MembersInjector<UserClapCoinPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserClapCoinService> mServiceProvider;

  public UserClapCoinPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserClapCoinService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  /**
   * Returns an injector bound to these providers; the providers are not queried until
   * injectMembers runs.
   */
  public static MembersInjector<UserClapCoinPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserClapCoinService> mServiceProvider) {
    return new UserClapCoinPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(UserClapCoinPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Writes straight into the presenter's field, so the field must stay reachable from this
   * package. The value is stored without any null check.
   */
  public static void injectMService(
      UserClapCoinPresenter instance, UserClapCoinService mService) {
    instance.mService = mService;
  }
}
