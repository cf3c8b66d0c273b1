/*
 * Fills the injectable fields of an existing UserAddressPresenter. The three providers are stored
 * at construction. injectMembers reads each once and writes the lifecycle provider, context and
 * mService in that order. The static injectMService is also used by UserAddressPresenter_Factory,
 * so both creation paths set mService through this one method.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserAddressService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAddressPresenter_MembersInjector
    implements MembersInjector<UserAddressPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserAddressService> mServiceProvider;

  public UserAddressPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserAddressService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(UserAddressPresenter instance) {
    // The base-presenter fields come first, through the shared helpers, then the subclass service.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * The result is returned as MembersInjector so callers use only injectMembers; the providers
   * stay untouched until then.
   */
  public static MembersInjector<UserAddressPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserAddressService> mServiceProvider) {
    return new UserAddressPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  public static void injectMService(UserAddressPresenter instance, UserAddressService mService) {
    // This is a plain field assignment with no null check, and mService must remain non-private
    // for it to compile.
    instance.mService = mService;
  }
}
