/*
 * Sets the three dependency fields on a UserVerifyEmailPresenter that someone else created.
 * injectMembers requests a value from each stored provider on every call and fills the base fields
 * (lifecycle provider, then context) before the service. The static injectMService is reused by
 * the factory so that both paths assign the service identically.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserVerifyEmailService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserVerifyEmailPresenter_MembersInjector
    implements MembersInjector<UserVerifyEmailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserVerifyEmailService> mServiceProvider;

  public UserVerifyEmailPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserVerifyEmailService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<UserVerifyEmailPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserVerifyEmailService> mServiceProvider) {
    // Returns an injector holding the providers; nothing is resolved yet.
    return new UserVerifyEmailPresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(UserVerifyEmailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Writes the service field directly, accepting null unchecked; this compiles only while the
   * field is not private.
   */
  public static void injectMService(
      UserVerifyEmailPresenter instance, UserVerifyEmailService mService) {
    instance.mService = mService;
  }
}
