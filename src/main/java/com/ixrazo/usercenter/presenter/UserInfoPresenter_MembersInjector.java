/*
 * Sets the injectable fields of a UserInfoPresenter created elsewhere. injectMembers reads the
 * lifecycle provider, context and UserInfoService providers once each and writes them in that
 * order, the first two through BasePresenter_MembersInjector. create returns the injector typed as
 * MembersInjector<UserInfoPresenter>. injectMService is static so UserInfoPresenter_Factory can
 * reuse it without an injector instance.
 */
package com.ixrazo.usercenter.presenter;

import android.content.Context;

import com.ixrazo.baselibrary.presenter.BasePresenter_MembersInjector;
import com.ixrazo.usercenter.service.UserInfoService;
import com.trello.rxlifecycle.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoPresenter_MembersInjector implements MembersInjector<UserInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserInfoService> mServiceProvider;

  public UserInfoPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoService> mServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<UserInfoPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoService> mServiceProvider) {
    return new UserInfoPresenter_MembersInjector(lifecycleProvider, contextProvider, mServiceProvider);
  }

  @Override
  public void injectMembers(UserInfoPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectMService(instance, mServiceProvider.get());
  }

  /**
   * Writes the field with no null check. mService must remain accessible from this package for the
   * direct assignment to compile.
   */
  public static void injectMService(UserInfoPresenter instance, UserInfoService mService) {
    instance.mService = mService;
  }
}
