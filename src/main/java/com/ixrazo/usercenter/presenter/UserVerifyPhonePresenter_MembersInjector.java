/*
 * Fills the injected fields of a UserVerifyPhonePresenter that is already built, under Dagger's
 * MembersInjector contract. One Provider per field is kept from construction. injectMembers asks
 * each Provider for a value, sets the lifecycle provider and context through
 * BasePresenter_MembersInjector, and then sets mService. UserVerifyPhonePresenter_Factory reuses
 * the static injectMService, so the factory and this injector set the service the same way.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserVerifyPhoneService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserVerifyPhonePresenter_MembersInjector implements MembersInjector<UserVerifyPhonePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserVerifyPhoneService> mServiceProvider;

  public UserVerifyPhonePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserVerifyPhoneService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<UserVerifyPhonePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserVerifyPhoneService> mServiceProvider) {
    return new UserVerifyPhonePresenter_MembersInjector(
        lifecycleProvider, contextProvider, mServiceProvider);
  }

  /**
   * Running this twice on one presenter fetches fresh values from the Providers and overwrites the
   * earlier ones. No value is null-checked.
   */
  @Override
  public void injectMembers(UserVerifyPhonePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(
      UserVerifyPhonePresenter instance, UserVerifyPhoneService mService) {
    instance.mService = mService;
  }
}
